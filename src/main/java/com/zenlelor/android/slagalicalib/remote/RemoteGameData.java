package com.zenlelor.android.slagalicalib.remote;

import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;
import com.zenlelor.android.slagalicalib.model.AlfaZbuka;
import com.zenlelor.android.slagalicalib.model.Asocijacija;
import com.zenlelor.android.slagalicalib.model.DbCore;
import com.zenlelor.android.slagalicalib.model.KoZnaZna;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.model.SlagalicaPS;
import com.zenlelor.android.slagalicalib.model.Spojnica;

import java.util.ArrayList;
import java.util.List;

/**
 * The six games' data of one Bluetooth game, the same on both phones. The joining phone makes it
 * with initNewGame() and sends it chunk by chunk: getGameId() and getPosId() name the chunk that
 * getNext() returns. The other phone stores each chunk with update(). Game id 0, position 1 is the
 * data id; then one chunk for each game, and one for each Ko zna zna question.
 */
public class RemoteGameData {
    public char[] dataSlagalica = new char[12];
    public int[] dataMojBroj = new int[9];
    public int[] dataSkocko = new int[4];
    public String[] dataKoZnaZna = new String[10];
    public String dataSpojnice;
    public String dataAsocijacije;

    private int id = 0;
    private int next = 0;
    private final List<int[]> positions = new ArrayList<>();
    private final List<String> chunks = new ArrayList<>();

    public void initNewGame() {
        id = RndSort.rnd.nextInt(Integer.MAX_VALUE - 1) + 1;

        SlagalicaPS letters = new SlagalicaPS();
        for (int i = 0; i < 12; i++) {
            AlfaZbuka az = DbCore.getAlfaZbukaValue(letters, i);
            letters.setLetterAt(az, i);
            dataSlagalica[i] = az.latDb;
        }
        for (int i = 0; i < 9; i++)
            dataMojBroj[i] = DbCore.getRandomNumber(i);
        for (int i = 0; i < 4; i++)
            dataSkocko[i] = SymbolType.getByIndex(RndSort.rnd.nextInt(SymbolType.size())).getId();

        // load() may drop a question it cannot read, so it is asked again until there are ten
        List<KoZnaZna> questions = new ArrayList<>();
        while (questions.size() < 10) {
            List<KoZnaZna> more = KoZnaZna.load();
            if (more == null || more.isEmpty()) break;
            questions.addAll(more);
        }
        for (int i = 0; i < 10 && i < questions.size(); i++)
            dataKoZnaZna[i] = questions.get(i).strLine();
        dataSpojnice = Spojnica.load().strLine();
        dataAsocijacije = Asocijacija.load().strLine();

        positions.clear();
        chunks.clear();
        next = 0;
        add(Game.Slagalica, 1, new String(dataSlagalica));
        add(Game.Numbermind, 1, join(dataMojBroj));
        add(Game.Mastermind, 1, join(dataSkocko));
        for (int i = 0; i < 10; i++)
            add(Game.KoZnaZna, i + 1, dataKoZnaZna[i]);
        add(Game.Spojnice, 1, dataSpojnice);
        add(Game.Asocijacije, 1, dataAsocijacije);
    }

    private void add(Game game, int pos, String chunk) {
        positions.add(new int[]{game.id(), pos});
        chunks.add(chunk);
    }

    private static String join(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int v : values) {
            if (sb.length() > 0) sb.append(',');
            sb.append(v);
        }
        return sb.toString();
    }

    private static int[] split(String chunk, int count) {
        String[] parts = chunk.split(",");
        if (parts.length != count) throw new IllegalArgumentException(chunk);
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = Integer.parseInt(parts[i]);
        return values;
    }

    public int getId() {
        return id;
    }

    /**
     * After the last chunk this still names the last one.
     */
    public int getGameId() {
        return positions.isEmpty() ? 0 : positions.get(Math.min(next, positions.size() - 1))[0];
    }

    public int getPosId() {
        return positions.isEmpty() ? 0 : positions.get(Math.min(next, positions.size() - 1))[1];
    }

    /**
     * The next chunk, or null when all have been given.
     */
    public String getNext() {
        return next < chunks.size() ? chunks.get(next++) : null;
    }

    /**
     * Stores one chunk received from the joining phone. False if the chunk is not one this class
     * makes or does not read.
     */
    public boolean update(int gid, int pos, String data) {
        try {
            if (gid == 0 && pos == 1) {
                id = Integer.parseInt(data);
                return true;
            }
            Game game = Game.byId(gid);
            if (game == null) return false;
            switch (game) {
                case Slagalica:
                    if (data.length() != 12) return false;
                    for (int i = 0; i < 12; i++)
                        if (AlfaZbuka.findByLetter(data.charAt(i)) == null) return false;
                    dataSlagalica = data.toCharArray();
                    return true;
                case Numbermind:
                    dataMojBroj = split(data, 9);
                    return true;
                case Mastermind:
                    int[] symbols = split(data, 4);
                    for (int s : symbols)
                        if (SymbolType.findById(s) == null) return false;
                    dataSkocko = symbols;
                    return true;
                case KoZnaZna:
                    if (pos < 1 || pos > 10) return false;
                    dataKoZnaZna[pos - 1] = data;
                    return true;
                case Spojnice:
                    dataSpojnice = data;
                    return true;
                case Asocijacije:
                    dataAsocijacije = data;
                    return true;
                default:
                    return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
