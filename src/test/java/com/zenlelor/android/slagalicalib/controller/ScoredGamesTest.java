package com.zenlelor.android.slagalicalib.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talsarix.talsaRixLib.TestApp;
import com.zenlelor.android.slagalica.MainActivity;
import com.zenlelor.android.slagalicalib.MainBaseActivity2;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.mastermind.game.SymbolType;
import com.zenlelor.android.slagalicalib.math.NumberSolver;
import com.zenlelor.android.slagalicalib.model.AlfaZbuka;
import com.zenlelor.android.slagalicalib.model.RndSort;
import com.zenlelor.android.slagalicalib.view.SkoRow;
import com.zenlelor.android.slagalicalib.view.SkoRowS;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Slagalica, Moj broj and Skočko played from the Games screen of a new game, through
 * MainActivity's own controllers, to the score their rules give; the score lands in the flow
 * and on the Games screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoredGamesTest {
    private MainActivity main;

    @Before
    public void openGamesScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1100); // past the daily bonus dialog
        newGame();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void newGame() {
        go(main.findViewById(R.id.btnNewGame));
    }

    /** A click that changes the screen: the screens' buttons wait for the flipper's animation. */
    private void go(View view) {
        click(view);
        idle(700);
    }

    private void click(View view) {
        view.performClick();
        idle(10);
    }

    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(700);
    }

    private void confirmDialog() {
        go(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
    }

    private GameController<?> controller() throws Exception {
        Field f = MainBaseActivity2.class.getDeclaredField("currentGameController");
        f.setAccessible(true);
        return (GameController<?>) f.get(main);
    }

    /** A view of the open game (the six games' views share some ids). */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) throws Exception {
        return (V) controller().gameView.findViewById(id);
    }

    /** The game clock ticks (TimeManager's events) until the game ends. */
    private void timeRunsOut(Game game) throws Exception {
        GameController<?> c = controller();
        for (long i = 0; i <= c.gameInterval() && !GameFlow.current().isGamePlayed(game); i++)
            c.timeManagerEvent();
        assertTrue(GameFlow.current().isGamePlayed(game));
    }

    /** After the score animation, BACK leaves the played game for the Games screen. */
    private String scoreOnGamesScreen(int scoreId) {
        idle(3000);
        back();
        return ((TextView) main.findViewById(scoreId)).getText().toString();
    }

    // ---- Slagalica

    /** The round's twelve letters are fixed before they are shown, so the words they make are known. */
    private void startSlagalica(String letters) {
        click(main.findViewById(R.id.btnSL));
        AlfaZbuka.init();
        GameFlow.current().sl().ponudjenaSlova().intData(letters);
        idle(2100);
    }

    private void typeWord(String latDb) throws Exception {
        for (char ch : latDb.toCharArray()) {
            int[] ids = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8,
                    R.id.t9, R.id.t10, R.id.t11, R.id.t12};
            for (int i = 0; i < 12; i++) {
                View letter = view(ids[i]);
                if (letter.isEnabled() && GameFlow.current().sl().ponudjenaSlova().getByOrder(i).latDb == ch) {
                    click(letter);
                    break;
                }
            }
        }
    }

    private static final String LETTERS = "S,T,O,L,I,C,A,K,U,3,N,E";

    private void waitForTheComputersWord() throws InterruptedException {
        for (int i = 0; i < 100 && GameFlow.current().sl().foundedWord().length() < 7; i++)
            Thread.sleep(50);
        // the longest words in the list that these letters make have 7 letters (stolica, lutkica...)
        assertEquals(7, GameFlow.current().sl().foundedWord().length());
    }

    @Test
    public void slagalicaScoresTheWordFoundInTheListAndReportsTheComputersWord() throws Exception {
        startSlagalica(LETTERS);
        waitForTheComputersWord();
        typeWord("KU3ICA"); // kućica: 6 letters, the computer's word is longer
        assertEquals("KUĆICA", ((TextView) view(R.id.txtInput)).getText().toString());
        click(view(R.id.btnPotvrdi));

        assertEquals(12, GameFlow.current().gameScore(Game.Slagalica));
        // the report button under the computer's word sends it to the results server (wwr)
        String word = GameFlow.current().sl().foundedWord();
        click(view(R.id.btnPrijavi));
        for (int i = 0; i < 100 && !TestApp.results().words("wwr").contains(word); i++)
            Thread.sleep(50);
        assertEquals(List.of(word), TestApp.results().words("wwr"));
        assertEquals("12", scoreOnGamesScreen(R.id.btnSLr));
    }

    @Test
    public void slagalicaTimeUpScoresTheTypedWordAndAWordNotInTheListScoresNothing() throws Exception {
        startSlagalica(LETTERS);
        waitForTheComputersWord();
        typeWord("STOLICA"); // as long as the computer's word: 2 x 7 + 5
        timeRunsOut(Game.Slagalica);
        assertEquals(19, GameFlow.current().gameScore(Game.Slagalica));

        scoreOnGamesScreen(R.id.btnSLr);
        back();
        confirmDialog(); // leave the started game
        newGame();
        startSlagalica(LETTERS);
        typeWord("NUK");
        click(view(R.id.btnPotvrdi));
        assertEquals(0, GameFlow.current().gameScore(Game.Slagalica));
    }

    @Test
    public void slagalicaValidationKeepsItsVerdictForTheWordPaidForWhenALetterIsAddedMeanwhile() throws Exception {
        BoosterStore.instance().receiveValidateAP();
        startSlagalica(LETTERS);
        typeWord("STO");
        View booster = main.findViewById(R.id.boosterSmallSolution);
        assertEquals(View.VISIBLE, booster.getVisibility());
        // no idle between the taps: the verdict reaches the screen after the next letter
        booster.performClick();
        view(R.id.t4).performClick(); // L
        for (int i = 0; i < 100 && GameFlow.current().sl().checkedWord("STO") == null; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertNotNull(GameFlow.current().sl().checkedWord("STO"));
        assertNull(GameFlow.current().sl().checkedWord("STOL"));
    }

    // ---- Moj broj

    /** Seeded draws: seed 3 gives 6 3 7 8 10 75 and 482; seed 137 gives the target 481. */
    private void startMojBroj(long seed) {
        RndSort.rnd = new Random(seed);
        click(main.findViewById(R.id.btnMB));
        idle(2100);
    }

    /** The solver runs on its own thread from the moment the numbers are shown. */
    private static void solverReaches(int target) throws InterruptedException {
        for (int i = 0; i < 100 && (NumberSolver.bestDist() != 0 || NumberSolver.bestVal() != target); i++)
            Thread.sleep(50);
        assertEquals(target, NumberSolver.bestVal());
    }

    private String number(int id) throws Exception {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void mojBrojScoresByDistanceAndANewRoundStartsWithoutAnAnswer() throws Exception {
        startMojBroj(3);
        assertEquals("6 3 7 8 10 75 4 8 2", number(R.id.b1) + " " + number(R.id.b2) + " " + number(R.id.b3) + " "
                + number(R.id.b4) + " " + number(R.id.b5) + " " + number(R.id.b6) + " "
                + number(R.id.t1) + " " + number(R.id.t2) + " " + number(R.id.t3));
        // the solver reaches 482 exactly, so no bonus for the player
        solverReaches(482);
        // 6 * 8 * 10 = 480: two off, 10 points
        for (int id : new int[] {R.id.b1, R.id.o3, R.id.b4, R.id.o3, R.id.b5})
            click(view(id));
        click(view(R.id.btnPotvrdi));
        assertEquals(10, GameFlow.current().gameScore(Game.Numbermind));
        assertEquals("10", scoreOnGamesScreen(R.id.btnMBr));

        // a new game: the player gives no answer to 481 before the time runs out
        back();
        confirmDialog();
        newGame();
        startMojBroj(137);
        assertEquals("481", number(R.id.t1) + number(R.id.t2) + number(R.id.t3));
        solverReaches(481);
        timeRunsOut(Game.Numbermind);
        assertEquals(0, GameFlow.current().gameScore(Game.Numbermind));
    }

    // ---- Skočko

    /** Seed 3 hides S3 S3 S1 S2. */
    private void startSkocko() {
        RndSort.rnd = new Random(3);
        click(main.findViewById(R.id.btnSKO));
    }

    private void guess(SymbolType... symbols) throws Exception {
        SkoRowS offered = view(R.id.rowSymbols);
        for (SymbolType s : symbols)
            click(offered.symbols(s.getId()));
    }

    private SkoRow row(int id) throws Exception {
        return view(id);
    }

    @Test
    public void skockoSolvedInTheSecondRow() throws Exception {
        startSkocko();
        guess(SymbolType.S1, SymbolType.S1, SymbolType.S1, SymbolType.S1);
        click(row(R.id.row1).suggestion());
        guess(SymbolType.S3, SymbolType.S3, SymbolType.S1, SymbolType.S2);
        click(row(R.id.row2).suggestion());

        // 30 for the combination, 4 for the rows left
        assertEquals(34, GameFlow.current().gameScore(Game.Mastermind));
        SkoRow solution = row(R.id.rowSolution);
        SymbolType[] hidden = {SymbolType.S3, SymbolType.S3, SymbolType.S1, SymbolType.S2};
        for (int i = 0; i < 4; i++)
            assertEquals(hidden[i], solution.getSymbolItem(i).getSymbol());
        assertEquals("34", scoreOnGamesScreen(R.id.btnSKOr));
    }

    @Test
    public void skockoTimeUpScoresTheLastRowsHitsAndQuittingScoresNothing() throws Exception {
        startSkocko();
        guess(SymbolType.S3, SymbolType.S1, SymbolType.S1, SymbolType.S2); // three in place
        click(row(R.id.row1).suggestion());
        timeRunsOut(Game.Mastermind);
        assertEquals(3, GameFlow.current().gameScore(Game.Mastermind));

        scoreOnGamesScreen(R.id.btnSKOr);
        back();
        confirmDialog();
        newGame();
        startSkocko();
        guess(SymbolType.S3, SymbolType.S3, SymbolType.S1, SymbolType.S2);
        back(); // quit before checking the row
        confirmDialog();
        assertTrue(GameFlow.current().isGamePlayed(Game.Mastermind));
        assertEquals(0, GameFlow.current().gameScore(Game.Mastermind));
    }
}
