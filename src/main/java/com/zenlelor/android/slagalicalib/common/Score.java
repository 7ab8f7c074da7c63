/*
 * Holds per-game scores in two static sets of seven: score for the local game in progress and
 * score2, filled by updateRemoteData. result(int) records one game, stores the whole set plus the
 * game type in the saved_game preference and recomputes result_sum and playedCount; load reads
 * that string back and falls back to reInit on any error. Entries are written as id:result, with x
 * for an unplayed game, joined by semicolons, and getRemoteData and updateRemoteData use the same
 * form without the type entry.
 */
package com.zenlelor.android.slagalicalib.common;

import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameType;

@Deprecated
public class Score {
    protected int result;
    protected boolean played = false;

    protected Game game;

    /**
     * Array order must match Game ids 1 to 7, because get and load index it with id - 1.
     */
    public static Score[] score = new Score[] {new Score(Game.Slagalica), new Score(Game.Numbermind), new Score(Game.Spojnice),
            new Score(Game.Mastermind), new Score(Game.KoZnaZna), new Score(Game.Asocijacije), new Score(Game.Dodavanje)};

    private static GameType gameType = GameType.None;

    /**
     * result_sum is the total of score, and best_result is the highest total stored by
     * isBestResult, which Settings.init reads from the best_result preference.
     */
    public static int result_sum = 0, best_result = 0;

    public static boolean game_score_sent = false;

    public static int playedCount = 0;

    public static Score[] score2 = new Score[] {new Score(Game.Slagalica), new Score(Game.Numbermind), new Score(Game.Spojnice),
            new Score(Game.Mastermind), new Score(Game.KoZnaZna), new Score(Game.Asocijacije), new Score(Game.Dodavanje)};
    public static int result_sum2 = 0;
    public static boolean finished2 = false;

    public Score(Game game) {
        this.game = game;
        init();
    }

    public static GameType gameType() {
        return gameType;
    }

    public static Score get(Game game) {
        // Depends on game.id being 1 through 7; any other id throws
        // ArrayIndexOutOfBoundsException.
        return score[game.id - 1];
    }

    public static boolean isBestResult() {
        // Stores the total and returns true only when it is strictly higher; an equal total
        // returns false.
        if (result_sum > best_result) {
            AppPreference.writeInteger("best_result", result_sum);
            best_result = result_sum;
            return true;
        }
        return false;
    }

    public static boolean isOneOrMorePlayed() {
        for (Score sc : Score.score) {
            if (sc.played) {
                return true;
            }
        }
        return false;
    }

    public static synchronized  void load() {
        // An empty preference splits into one empty entry, which fails the length check, so
        // nothing is restored and reSum gives zero.
        String gameScores = AppPreference.readString("saved_game", "");
        try {
            String[] data = gameScores.split(";");
            for (String entry : data) {
                String[] gameScore = entry.split(":");
                if (gameScore.length == 2) {
                    int gameId = Integer.parseInt(gameScore[0]);
                    // Entry 0 carries the GameType id; a non-numeric value keeps the id of
                    // GameType.None before findById.
                    if (gameId == 0) {//reading and restoring gameType
                        int typeId = GameType.None.id();
                        try {
                            typeId = Integer.parseInt(gameScore[1]);
                        } catch (Exception ignore) { }
                        gameType = GameType.findById(typeId);
                    }
                    else {
                        Score score = Score.score[gameId - 1];
                        if (gameScore[1].equals("x")) {
                            score.played = false;
                            score.result = 0;
                        } else {
                            score.played = true;
                            score.result = Integer.parseInt(gameScore[1]);
                        }
                    }
                }
            }
            reSum();
        } catch (Exception err) {
            reInit();
        }
    }

    public static boolean playedAll() {
        // Seven is the number of games in score, so this is true once every game has a result.
        return playedCount == 7;
    }

    public static synchronized void reInit() {
        gameType = GameType.None;
        playedCount = 0;
        result_sum = 0;
        game_score_sent = false;
        for (Score score : Score.score) {
            score.init();
        }
        AppPreference.writeString("saved_game", "");
    }

    public static synchronized void reInit2() {
        // Sets finished2 to true, matching the none-played case of reSum2.
        finished2 = true;
        result_sum2 = 0;
        for (Score score : Score.score2) {
            score.init();
        }
    }

    public static synchronized void reSum() {
        result_sum = 0;
        playedCount = 0;

        for (Score score : Score.score) {
            if (score.played) playedCount++;
            result_sum += score.result();
        }
    }

    public static synchronized void reSum2() {
        int c = 0;
        result_sum2 = 0;
        for (Score score : Score.score2) {
            if (score.played) c++;
            result_sum2 += score.result();
        }
        finished2 = false;
        // finished2 is true when no game or every game of score2 is played, and false for a partly
        // played set.
        if (c == 0 || c == Score.score2.length) {
            finished2 = true;
        }
    }

    private static synchronized void save() {
        // The type entry always comes first, so the length test below is always true and every
        // game entry gets a leading semicolon; with type id 2 and only game 1 played at 15, the
        // string starts 0:2;1:15;2:x.
        String saved = "0:" + gameType.id();
        for (Score score : Score.score) {
            if (saved.length() > 0) saved += ";";
            saved += score.game.id + ":" + (score.played ? score.result : "x");
        }
        AppPreference.writeString("saved_game", saved);
    }

    public static synchronized void updateRemoteData(String data) {
        try {
            String[] _data = data.split(";");
            for (String entry : _data) {
                String[] gameScore = entry.split(":");
                if (gameScore.length == 2) {
                    int gameId = Integer.parseInt(gameScore[0]);
                    // There is no type entry here: id 0 indexes -1 and throws, as does any id
                    // above 7, which resets score2 through reInit2.
                    Score score = Score.score2[gameId - 1];
                    if (gameScore[1].equals("x")) {
                        score.played = false;
                        score.result = 0;
                    } else {
                        score.played = true;
                        score.result = Integer.parseInt(gameScore[1]);
                    }
                }
            }
            reSum2();
        } catch (Exception err) {
            reInit2();
        }
    }

    public Game game() {
        return game;
    }
    public boolean played() {
        return played;
    }
    public int result() {
        return result;
    }

    public void init() {
        result = 0;
        played = false;
    }


    public static void gameType(GameType gameType) {
        Score.gameType = gameType;
    }

    public static int[] toArray() {
        int[] res = new int[Score.score.length];
        for (int i = 0; i < Score.score.length; i++) {
            res[i] = Score.score[i].result;
        }
        return res;
    }

    public static String getRemoteData() {
        String data = "";
        for (Score score : Score.score) {
            if (data.length() > 0) {
                data += ";";
            }
            data += score.game.id + ":" + (score.played ? score.result : "x");
        }
        return data;
    }

    public void result(int result) {
        // Marks the game played, stores the whole set and then recomputes the totals; save does
        // not read result_sum, so the order of the last two steps does not change the stored
        // string.
        this.played = true;
        this.result = result;
        this.save();
        Score.reSum();
    }
}
