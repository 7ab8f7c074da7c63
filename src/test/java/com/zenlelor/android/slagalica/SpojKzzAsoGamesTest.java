package com.zenlelor.android.slagalica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenlelor.android.slagalicalib.MainBaseActivity2;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.common.game.KZZActionType;
import com.zenlelor.android.slagalicalib.controller.AsoController;
import com.zenlelor.android.slagalicalib.controller.GameController;
import com.zenlelor.android.slagalicalib.controller.KzzController;
import com.zenlelor.android.slagalicalib.controller.view.AsoView;
import com.zenlelor.android.slagalicalib.controller.view.GameBoosterButton;
import com.zenlelor.android.slagalicalib.controller.view.GameView;
import com.zenlelor.android.slagalicalib.controller.view.KzzView;
import com.zenlelor.android.slagalicalib.controller.view.SpojView;
import com.zenlelor.android.slagalicalib.model.Asocijacija;
import com.zenlelor.android.slagalicalib.model.KoZnaZna;
import com.zenlelor.android.slagalicalib.view.SpojnicePanelRow2;
import com.zenlelor.android.slagalicalib.view.button.CustomButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Spojnice, Ko zna zna and Asocijacije played from the Games screen of a new game (Home ->
 * btnNewGame -> the game's button) on MainActivity's own controllers, to the score in GameFlow
 * and on the Games screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpojKzzAsoGamesTest {
    private MainActivity main;

    @Before
    public void devices() {
        // the theme music (one second, looped); frames run as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void spojniceScoresFourPointsPerJoinedRow() {
        SpojView view = openGame(R.id.btnSPOJ, 6);
        // rows 0-5 joined to their own right item, rows 6 and 7 to a wrong one
        for (int i = 0; i < 8; i++) {
            SpojnicePanelRow2 row = view.rows(i);
            row.left().performClick();
            CustomButton right = rightOf(view, row.left().getTag(), i < 6);
            right.performClick();
            assertEquals(i < 6 ? CustomButton.sbStatus.OK : CustomButton.sbStatus.Error,
                    row.left().status());
        }
        assertScore(Game.Spojnice, R.id.btnSPOJr, 24, view.lblPoints);
    }

    @Test
    public void quitSpojniceScoresZero() {
        SpojView view = openGame(R.id.btnSPOJ, 6);
        view.rows(0).left().performClick();
        rightOf(view, view.rows(0).left().getTag(), true).performClick();
        back();
        // the game is not over: BACK asks first, OK ends it with nothing
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle(700);
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.flipper)).getDisplayedChild());
        assertEquals(0, GameFlow.current().gameScore(Game.Spojnice));
        assertTrue(GameFlow.current().isGamePlayed(Game.Spojnice));
        assertEquals("0", ((TextView) main.findViewById(R.id.btnSPOJr)).getText().toString());
    }

    @Test
    public void koZnaZnaScoresFourPerCorrectLessOnePerWrong() {
        KzzView view = openGame(R.id.btnKZZ, 8);
        KzzController kzz = controller();
        for (int q = 0; q < 10; q++) {
            assertEquals(q, kzz.qIndex);
            // 7 right, 2 wrong, then "don't know" (the fifth button)
            int pick = q < 9 ? option(kzz.model, q < 7) : 4;
            view.buttons[pick].performClick();
            idle(1600);
            assertEquals(pick == 4 ? KZZActionType.Skip : q < 7 ? KZZActionType.Correct : KZZActionType.Wrong,
                    GameFlow.current().kzz().getQStatus(q));
        }
        assertEquals(getString(R.string.str_do_not_know), view.buttons[4].getText().toString());
        assertScore(Game.KoZnaZna, R.id.btnKZZr, 7 * 4 - 2, view.lblPoints);
    }

    @Test
    public void koZnaZnaWithThreeOptionsEndsAtTimerEnd() {
        Settings.koZnaZnaFourOptions(false);
        try {
            KzzView view = openGame(R.id.btnKZZ, 8);
            KzzController kzz = controller();
            // the fourth button is "don't know", the fifth hidden
            assertEquals(getString(R.string.str_do_not_know), view.buttons[3].getText().toString());
            assertFalse(view.buttons[4].isShown());
            view.buttons[option(kzz.model, true)].performClick();
            idle(1600);
            view.buttons[option(kzz.model, false)].performClick();
            idle(1600);
            runClockOut(kzz, Game.KoZnaZna);
            assertScore(Game.KoZnaZna, R.id.btnKZZr, 3 - 1, view.lblPoints);
        } finally {
            Settings.koZnaZnaFourOptions(true);
        }
    }

    @Test
    public void koZnaZnaValidateBoosterSpendsNothingWhileAnAnswerIsShown() {
        // boosters a rewarded ad gives: the day's bonus comes only after the game has begun
        BoosterStore.instance().receiveValidateAP();
        KzzView view = openGame(R.id.btnKZZ, 8);
        KzzController kzz = controller();
        GameBoosterButton booster = main.findViewById(R.id.boosterSmallSolution);
        assertEquals(View.VISIBLE, booster.getVisibility());
        int count = BoosterStore.instance().getValidateCount();
        view.buttons[option(kzz.model, true)].performClick();
        idle(100);
        // tapped in the 1.5 s before the next question: refused, nothing spent, the price stays
        booster.performClick();
        idle(1600);
        assertEquals(1, kzz.qIndex);
        assertEquals(count, BoosterStore.instance().getValidateCount());
        assertEquals(10, booster.cost());
    }

    /** The button of the question's correct option, or of a wrong one. */
    private static int option(KoZnaZna model, boolean correct) {
        for (int i = 0; ; i++)
            if (model.pitanja(i).correct == correct)
                return i;
    }

    @Test
    public void asocijacijeScoresColumnsFinalAndUnopenedFields() {
        AsoView view = openGame(R.id.btnASO, 9);
        Asocijacija model = ((AsoController) controller()).model;
        view.rows[0].symbols[0].performClick();
        view.rows[1].symbols[0].performClick();
        assertEquals(model.a.get(1), view.rows[1].symbols[0].getText().toString());
        // a wrong column answer is refused, the right one solves column A
        answer(view.rows[4].symbols[0], "pogresno");
        assertEquals(CustomButton.sbStatus.None, view.rows[4].symbols[0].status());
        answer(view.rows[4].symbols[0], model.ar.get(0));
        assertEquals(CustomButton.sbStatus.OK, view.rows[4].symbols[0].status());
        // the final answer, typed in lower case, solves the rest
        answer(view.resenje, model.r.get(0).toLowerCase());
        // 4 columns x 3 + 8 for the final, and 2 + 12 fields never opened
        assertScore(Game.Asocijacije, R.id.btnASOr, 4 * 3 + 8 + 14, view.lblPoints);
    }

    @Test
    public void asocijacijeEndsAtTimerEndWithSolvedColumnsOnly() {
        AsoView view = openGame(R.id.btnASO, 9);
        AsoController aso = controller();
        view.rows[0].symbols[0].performClick();
        view.rows[1].symbols[0].performClick();
        answer(view.rows[4].symbols[0], aso.model.ar.get(0));
        runClockOut(aso, Game.Asocijacije);
        // column A: 3, and its 2 fields never opened; the others are shown as not solved
        assertEquals(CustomButton.sbStatus.Error, view.resenje.status());
        assertEquals(CustomButton.sbStatus.Error, view.rows[4].symbols[1].status());
        assertScore(Game.Asocijacije, R.id.btnASOr, 3 + 2, view.lblPoints);
    }

    /** Opens the field's answer dialog and confirms the text. */
    private static void answer(CustomButton field, String text) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.txt)).setText(text);
        dialog.findViewById(R.id.btnOk).performClick();
        idle(300);
        assertFalse(dialog.isShowing());
    }

    /** The one-second ticks of TimeManager until the game's clock ends it. */
    private static void runClockOut(GameController<?> game, Game which) {
        for (int s = 0; s < 130 && !GameFlow.current().isGamePlayed(which); s++)
            game.timeManagerEvent();
        assertTrue(GameFlow.current().isGamePlayed(which));
    }

    /** The right item that carries the left item's pair (or another one still open). */
    private static CustomButton rightOf(SpojView view, Object pair, boolean correct) {
        for (int j = 0; j < 8; j++) {
            CustomButton right = view.rows(j).right();
            if ((right.getTag() == pair) == correct && right.status() == CustomButton.sbStatus.None)
                return right;
        }
        throw new AssertionError("no right item");
    }

    /** MainActivity on the Games screen of a new game, then the game's button. */
    @SuppressWarnings("unchecked")
    private <T> T openGame(int button, int screen) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.findViewById(R.id.btnNewGame).performClick();
        idle(700);
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        assertEquals(1, flipper.getDisplayedChild());
        main.findViewById(button).performClick();
        idle(700);
        assertEquals(screen, flipper.getDisplayedChild());
        return (T) ((GameView<?>) flipper.getChildAt(screen)).panel();
    }

    /** The score in GameFlow and as "+N" on the game, then BACK to Games shows it. */
    private void assertScore(Game game, int scoreView, int score, TextView lblPoints) {
        idle(2000);
        assertEquals(score, GameFlow.current().gameScore(game));
        assertEquals((score > 0 ? "+" : "") + score, lblPoints.getText().toString());
        back();
        idle(700);
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.flipper)).getDisplayedChild());
        assertEquals(String.valueOf(score), ((TextView) main.findViewById(scoreView)).getText().toString());
    }

    /** The controller of the open game. */
    @SuppressWarnings("unchecked")
    private <T> T controller() {
        try {
            Field current = MainBaseActivity2.class.getDeclaredField("currentGameController");
            current.setAccessible(true);
            return (T) current.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void back() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private String getString(int id) {
        return main.getString(id);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
