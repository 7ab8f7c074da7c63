package com.zenlelor.android.slagalica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.RoundImage;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Online results on the results server's stand-in that TestApp points the app data's hostName at:
 * the total button on the Games screen sends the score, the Results screen lists the server's.
 * The six games' scores are set through GameFlow, as each controller's result(int) does.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineResultsTest {
    private String base;

    @Before
    public void setUp() {
        base = BaseApplication.getInstance().globalAppData().settings.hostName;
        // the device's media player plays the theme music; frames run as the clock is advanced
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void scoreSentFromTheGamesScreenIsListedWithAvatars() throws Exception {
        post("/rad", "{\"uid\":\"other\",\"nick\":\"Ana\",\"value\":\"170\",\"value_key\":\"170\"}");
        Activity main = start();
        ViewFlipper flipper = main.findViewById(R.id.flipper);

        open(main, R.id.btnNewGame);
        playAll(25);
        main.findViewById(R.id.btnR1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btnOk).performClick();
        waitFor(() -> "Rezultati su poslati.".equals(ShadowToast.getTextOfLatestToast()));

        back(main);
        assertEquals(0, flipper.getDisplayedChild());
        open(main, R.id.btnResults);
        assertEquals(2, flipper.getDisplayedChild());
        ListView list = main.findViewById(R.id.lstResults);
        waitFor(() -> list.getChildCount() == 2 && hasAvatar(list.getChildAt(0)) && hasAvatar(list.getChildAt(1)));
        assertRow(list.getChildAt(0), "Ana", "170");
        assertRow(list.getChildAt(1), "Slagalica", "150");
        // the month's list is fetched when it is chosen in the spinner, with a score sent since
        post("/rad", "{\"uid\":\"third\",\"nick\":\"Bojan\",\"value\":\"160\",\"value_key\":\"160\"}");
        ((Spinner) main.findViewById(R.id.spnListType)).setSelection(3);
        waitFor(() -> list.getChildCount() == 3);
        assertRow(list.getChildAt(1), "Bojan", "160");
    }

    @Test
    public void scoreIsNotSentBeforeTheEndBelow130OrInTraining() throws Exception {
        Activity main = start();
        Dialog last = ShadowDialog.getLatestDialog();
        open(main, R.id.btnNewGame);
        main.findViewById(R.id.btnR1).performClick();
        assertEquals("Rezultati se mogu poslati samo na kraju igre.", ShadowToast.getTextOfLatestToast());

        playAll(20);
        main.findViewById(R.id.btnR1).performClick();
        assertEquals("Rezultate manje od 130 ne možete poslati.", ShadowToast.getTextOfLatestToast());
        assertSame(last, ShadowDialog.getLatestDialog());

        // a training flow is never sent, whatever its score
        back(main);
        open(main, R.id.btnNewTrainingGame);
        playAll(30);
        int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.btnR1).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals("[]", post("/ral", "{\"value\":\"m\"}"));
    }

    @Test
    public void aPeriodStillLoadingWhenAnotherIsChosenKeepsItsOwnList() throws Exception {
        // the requests wait until they are let through, so the answers' order is known
        PausedExecutorService requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        Activity main = start();
        open(main, R.id.btnResults);
        requests.runAll();
        idle(100);
        Spinner spinner = main.findViewById(R.id.spnListType);
        AdapterView.OnItemSelectedListener choose = spinner.getOnItemSelectedListener();
        // the month loads while the day, loaded a moment ago, is chosen again
        choose.onItemSelected(spinner, null, 3, 3);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        choose.onItemSelected(spinner, null, 0, 0);
        requests.runAll();
        idle(100);
        // the month's answer is its own: it shows without loading again
        choose.onItemSelected(spinner, null, 3, 3);
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    /** MainActivity, once its day's bonus has been offered (a second after the start). */
    private static Activity start() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1100);
        return main;
    }

    private static void back(Activity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(700);
    }

    /** Clicks a button that changes the screen, then waits out the screen change's block. */
    private static void open(Activity main, int button) {
        main.findViewById(button).performClick();
        idle(700);
    }

    private static void playAll(int score) {
        for (Game game : GameFlow.current().gameType().games()) {
            GameFlow.current().setGameScore(game, score);
        }
    }

    private static boolean hasAvatar(View row) {
        return ((ImageView) row.findViewById(R.id.imgProfile)).getDrawable() instanceof RoundImage;
    }

    private static void assertRow(View row, String nick, String value) {
        assertEquals(nick, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(value, ((TextView) row.findViewById(R.id.value)).getText().toString());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while the background requests complete. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Posts to the stand-in as another client would; returns its answer. */
    private String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
