/*
 * Robolectric tests that build MainActivity at a fixed screen size, reset process-wide statics by
 * reflection, collect the first daily bonus and then drive the screen through clicks, BACK key
 * events and main-looper idling. Results are read from the ViewFlipper's displayed child, view
 * texts and static singletons such as GameFlow, Settings and BoosterStore. Time moves only when a
 * test moves it: frames are paused, and tick() calls TimeManager's private update once per
 * simulated second before idling the looper. Setup reads the test's method name to choose the
 * consent geography, and teardown clears it again.
 */
package com.zenlelor.android.slagalica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import com.talsarix.talsaRixLib.ConsentDialogFragment;
import com.talsarix.talsaRixLib.ump.ConsentUMPImpl;
import com.zenlelor.android.slagalicalib.R;
import com.zenlelor.android.slagalicalib.common.Settings;
import com.zenlelor.android.slagalicalib.common.TimeManager;
import com.zenlelor.android.slagalicalib.common.boosters.BoosterStore;
import com.zenlelor.android.slagalicalib.common.game.Game;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.gdpr.ConsentStatus;

/**
 * The main screen's own jobs, each driven through MainActivity as a user drives it: Home and
 * navigation, new game and training, the clock and boosters in a game, the daily bonus, settings,
 * privacy, the menu and the theme music.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
    /**
     * Indexes of ViewFlipper children, compared with getDisplayedChild(); other indexes, such as 4
     * and 5, appear as literals in the tests.
     */
    private static final int HOME = 0, GAMES = 1, RESULTS = 2, SKOCKO = 7;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Set by the media create listener to the most recently created MediaPlayer; the tests read it
     * as the theme music player.
     */
    private MediaPlayer theme;

    /**
     * Gives the running test's method name, which setup reads before the activity is built.
     */
    @Rule
    public final TestName test = new TestName();

    @Before
    public void startMainScreen() throws Exception {
        // the UMP stand-in places the device in the EEA for the tests named so
        if (test.getMethodName().contains("Eea")) System.setProperty("ump.geography", "1");
        // Every media source reports a 1000 ms length and no preparation delay, so players can
        // prepare without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> theme = player);
        // With frames paused, animations and frame callbacks advance only as idle() moves the
        // looper clock.
        ShadowChoreographer.setPaused(true);
        // Must run before the activity is built, so that the activity reads fresh statics rather
        // than those left by an earlier test.
        freshProcess();
        // setup() takes the activity through create, start, resume and visible, so the flipper and
        // buttons exist at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // the day's first bonus comes a second later: collect it
        idle(1100);
        // If the bonus dialog were missing, the click below would fail on a null view, so this
        // check comes first.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogView(R.id.btnCollect).performClick();
        idle(100);
    }

    /** The next test class finds the process as a new start leaves it. */
    @After
    public void leaveTheProcessAsANewStartFindsIt() throws Exception {
        // System properties last for the whole JVM, so a property left set would change every
        // later test class.
        System.clearProperty("ump.geography");
        setStatic(ConsentUMPImpl.class, "preDialogShownThisLaunch", false);
    }

    /**
     * Each click() and back() waits 700 ms, so the flipper has finished its screen change before
     * shown() is read.
     */
    @Test
    public void homeButtonsAndTopBarOpenTheirScreens() {
        click(R.id.btnNewGame);
        assertEquals(GAMES, shown());
        assertFalse(GameFlow.current().gameType().isTraining());
        click(R.id.btn_back1);
        assertEquals(HOME, shown());
        click(R.id.btnNewTrainingGame);
        assertEquals(GAMES, shown());
        assertTrue(GameFlow.current().gameType().isTraining());
        // BACK from Games here asks nothing, since the next click expects a Home button to be
        // showing.
        back();
        click(R.id.btnResults);
        assertEquals(RESULTS, shown());
        click(R.id.btn_back2);
        assertEquals(HOME, shown());

        // Bluetooth first explains why it needs the location permission
        click(R.id.btnBluetoothGame);
        // The title is compared as a literal, not through a string resource.
        assertEquals("POTVRDA", dialogText(R.id.lblTitle));
        dialogView(R.id.btnCancel).performClick();
        click(R.id.btnSettings);
        assertEquals(main.getString(R.string.menu_settings), dialogText(R.id.lblTitle));
        dialogView(R.id.btnClose).performClick();
        click(R.id.btnMenu);
        // Two items: the scoring rules and the store link, as the menu test uses them.
        assertEquals(2, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
    }

    /**
     * Three BACKs, one at each level: leave the game, drop the flow, close the program. Each must
     * be confirmed with OK.
     */
    @Test
    public void backAsksToConfirmLeavingAGameTheFlowAndTheProgram() {
        click(R.id.btnNewGame);
        click(R.id.btnSKO);
        assertEquals(SKOCKO, shown());
        // the top bar's close button is BACK in a game
        click(R.id.btnClose);
        assertEquals("Igra nije završena.\nDa li želite da izađete?", dialogText(R.id.lblText));
        dialogView(R.id.btnOk).performClick();
        idle(700);
        assertEquals(GAMES, shown());
        // A game left before its end shows a score of "0", while a game never opened shows ""
        // (compare the Games screen test).
        assertEquals("0", text(R.id.btnSKOr));

        back();
        assertEquals("Igra nije završena.\nDa li želite da poništite rezultate?", dialogText(R.id.lblText));
        dialogView(R.id.btnOk).performClick();
        idle(700);
        assertEquals(HOME, shown());
        // Confirming the second dialog drops the whole flow, so GameFlow.current() becomes null.
        assertEquals(null, GameFlow.current());

        back();
        assertEquals(main.getString(R.string.str_close_app), dialogText(R.id.lblText));
        dialogView(R.id.btnOk).performClick();
        // OK on the close dialog finishes the activity rather than only returning to a screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void oneByOneOpensEachUnplayedGameAndAutoBackReturnsWhenItsClockEnds() throws Exception {
        // The settings are set directly, before the Games screen opens, so it reads them when
        // shown.
        Settings.oneByOneGame(true);
        Settings.autoBackOnGameEnd(true);
        click(R.id.btnNewGame);
        // the Games screen at once opens the first game, Slagalica
        assertEquals(4, shown());
        endByClock();
        // after the score auto back shows Games, which opens the next unplayed game
        assertEquals(5, shown());
        assertTrue(GameFlow.current().isGamePlayed(Game.Slagalica));
        assertNotEquals("", text(R.id.btnSLr));
        // The total button btnR1 shows the flow's summed score as plain text.
        assertEquals(String.valueOf(GameFlow.current().gameScore()), text(R.id.btnR1));
    }

    @Test
    public void gamesScreenShowsSixGamesTheirScoresAndTheTotal() throws Exception {
        click(R.id.btnNewGame);
        // isShown() needs the view and all its ancestors to be visible, so this also checks that
        // the Games screen is the one displayed.
        for (int id : new int[] {R.id.btnSL, R.id.btnMB, R.id.btnSPOJ, R.id.btnSKO, R.id.btnKZZ, R.id.btnASO}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // The game not yet played has an empty score and the total starts at "0".
        assertEquals("", text(R.id.btnSKOr));
        assertEquals("0", text(R.id.btnR1));
        click(R.id.btnSKO);
        endByClock();
        // no auto back: the finished game stays until BACK, which asks nothing
        assertEquals(SKOCKO, shown());
        back();
        assertEquals(GAMES, shown());
        assertEquals(String.valueOf(GameFlow.current().gameScore()), text(R.id.btnR1));
        assertNotEquals("", text(R.id.btnSKOr));
    }

    @Test
    public void trainingGamesRunWithoutTheClock() {
        click(R.id.btnNewTrainingGame);
        click(R.id.btnSKO);
        assertEquals(SKOCKO, shown());
        // In training the clock view is GONE rather than only hidden, so it takes no space.
        assertEquals(View.GONE, main.findViewById(R.id.gameTimer).getVisibility());
    }

    /**
     * Both booster counts are read before the game, so the decrement checks below hold whatever
     * the store began with.
     */
    @Test
    public void timeBoosterAddsFiveSecondsAndValidationChecksTheRow() throws Exception {
        int time = BoosterStore.instance().getTimeCount();
        int validate = BoosterStore.instance().getValidateCount();
        click(R.id.btnNewGame);
        click(R.id.btnSKO);
        tick(6);
        // Six ticks leave "114", so this game's clock began at 120. The time booster then adds 5,
        // giving 119.
        assertEquals("114", timerText());
        View timeBooster = main.findViewById(R.id.boosterSmallTime);
        assertEquals(View.VISIBLE, timeBooster.getVisibility());
        timeBooster.performClick();
        idle(100);
        assertEquals("119", timerText());
        assertEquals(String.valueOf(time - 1), counter(R.id.rBoosterTime));

        // a full row of four symbols may be checked for a cost
        View symbol = flipper().getChildAt(SKOCKO).findViewById(R.id.rowSymbols).findViewById(R.id.symbol1);
        // Clicking the first symbol four times fills one row of four, the condition the validation
        // booster needs.
        for (int i = 0; i < 4; i++) symbol.performClick();
        View validateBooster = main.findViewById(R.id.boosterSmallSolution);
        assertEquals(View.VISIBLE, validateBooster.getVisibility());
        validateBooster.performClick();
        idle(100);
        assertEquals(String.valueOf(validate - 1), counter(R.id.rBoosterValidate));

        // the clock runs out and ends the game
        tick(119);
        idle(3000);
        assertTrue(GameFlow.current().isGamePlayed(Game.Mastermind));
        assertEquals(View.GONE, main.findViewById(R.id.gameTimer).getVisibility());
    }

    @Test
    public void theLastTimeBoosterCanBeSpent() throws Exception {
        // Spends all but one time booster, for example 100 - 99 = 1, so the single click below
        // leaves 0.
        BoosterStore.instance().spendTime(BoosterStore.instance().getTimeCount() - 1);
        click(R.id.btnNewGame);
        click(R.id.btnSKO);
        tick(6);
        main.findViewById(R.id.boosterSmallTime).performClick();
        idle(100);
        assertEquals("119", timerText());
        assertEquals(0, BoosterStore.instance().getTimeCount());
    }

    @Test
    public void timeBoosterIconPulsesUnderTwentySecondsInEveryGame() throws Exception {
        click(R.id.btnNewGame);
        // Runs once for each of the two games, leaving each through the close button so the next
        // game can be opened from Games.
        for (int game : new int[] {R.id.btnSKO, R.id.btnMB}) {
            click(game);
            // Waits out the game's opening before the timer text is read.
            idle(2500);
            // Ticks until 15 seconds remain, below the twenty at which the icon pulses.
            tick(Integer.parseInt(timerText()) - 15);
            View icon = main.findViewById(R.id.rBoosterTime).findViewById(R.id.imgIcon);
            idle(100);
            float scale = icon.getScaleX();
            idle(100);
            // Two scale samples 100 ms apart must differ by more than 0.001, which only an
            // animation running can give.
            assertNotEquals(scale, icon.getScaleX(), 0.001f);
            click(R.id.btnClose);
            // OK confirms leaving the unfinished game, as in the BACK test.
            dialogView(R.id.btnOk).performClick();
            idle(700);
        }
    }

    @Test
    public void dailyBonusIsGrantedOnceADay() {
        // the first bonus is five days' worth
        assertEquals("100", counter(R.id.rBoosterTime));
        assertEquals("100", counter(R.id.rBoosterValidate));
        Dialog first = ShadowDialog.getLatestDialog();
        // The bonus collected in setup has closed its dialog.
        assertFalse(first.isShowing());
        // A second start on the same day must not offer the bonus again: the latest dialog stays
        // the old one and the count stays 100.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1100);
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(100, BoosterStore.instance().getTimeCount());
    }

    @Test
    public void settingsAreSavedAndTakeEffect() {
        click(R.id.btnSettings);
        Dialog settings = ShadowDialog.getLatestDialog();
        // Turning one-by-one on also checks auto back and locks it, as the two asserts below show.
        dialogView(R.id.chk_one_by_one).performClick();
        assertTrue(Settings.oneByOneGame());
        CheckBox autoBack = (CheckBox) dialogView(R.id.chk_auto_back);
        assertTrue(autoBack.isChecked());
        assertFalse(autoBack.isEnabled());
        dialogView(R.id.chk_sound).performClick();
        assertTrue(Settings.sound());
        // Turning sound on starts the theme at once, while the settings dialog is still open.
        assertTrue(theme.isPlaying());

        // The nickname dialog opens over settings; its OK must close it and update the settings
        // label.
        dialogView(R.id.btn_nickname_change).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.txt)).setText("Pera");
        input.findViewById(R.id.btnOk).performClick();
        assertFalse(input.isShowing());
        assertEquals("Pera", ((TextView) settings.findViewById(R.id.txt_nickname)).getText().toString());
        settings.findViewById(R.id.btnClose).performClick();

        // The one-by-one choice is written to the preferences file, not only held in the Settings
        // cache.
        assertTrue(main.getSharedPreferences("slagalica_preferences", 0).getBoolean("one_by_one", false));
        // a new game now opens its first game itself, under the new nickname
        click(R.id.btnNewGame);
        // With one-by-one on, a new game opens flipper child 4 at once instead of staying on
        // Games.
        assertEquals(4, shown());
        assertEquals("Pera", text(R.id.playerVS));
    }

    @Test
    public void settingsShowAutoBackOnAndLockedUnderOneByOne() {
        // Auto back is set off here so the asserts show that one-by-one forces it on.
        Settings.oneByOneGame(true);
        Settings.autoBackOnGameEnd(false);
        try {
            click(R.id.btnSettings);
            CheckBox autoBack = (CheckBox) dialogView(R.id.chk_auto_back);
            assertTrue(Settings.autoBackOnGameEnd());
            assertTrue(autoBack.isChecked());
            assertFalse(autoBack.isEnabled());
        } finally {
            // as a new start finds them, for the test classes that follow
            Settings.oneByOneGame(false);
            Settings.autoBackOnGameEnd(false);
        }
    }

    @Test
    public void privacyOpensTheConsentDialogWithFeedbackAndShare() {
        click(R.id.btnSettings);
        dialogView(R.id.btnPrivacy).performClick();
        // A short idle lets the fragment transaction commit before the fragment is looked up by
        // tag.
        idle(10);
        DialogFragment privacy = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ConsentDialogFragment.class.getName());
        assertNotNull(privacy);
        View root = privacy.getDialog().getWindow().getDecorView();
        root.findViewById(R.id.btnFeedback).performClick();
        // Feedback starts a chooser whose wrapped intent has a mailto URI beginning with the
        // contact address.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getData().toString().startsWith("mailto:" + main.getString(R.string.contact_email)));
        root.findViewById(R.id.btnShareApp).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends text that ends with the short store URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.market_short_url)));
    }

    @Test
    public void privacyResetsAConsentGivenInTheEea() {
        View reset = resetOfAConsentGivenInTheEea();
        assertTrue(reset.isShown());
        reset.performClick();
        idle(100);
        ((AlertDialog) showing()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // the consent manager forgets the choice and asks again
        assertEquals(ConsentStatus.UNKNOWN, AdManager.getInstance().consentManager.getLastConsent());
        // agree() returns null when no showing dialog has an "Agree" view, so a non-null result
        // means the consent form is shown again.
        assertNotNull(agree());
    }

    @Test
    public void theResetConfirmationOutlivesARecreatedScreenInTheEea() {
        resetOfAConsentGivenInTheEea().performClick();
        idle(100);
        // the screen is made anew from its saved state (as on rotation) while the confirmation
        // shows (ActivityController.recreate needs a frame at once, which the paused frames hold)
        Bundle state = new Bundle();
        // Saving the state before destroy, and building a new controller from that Bundle,
        // restores the screen's fragments as on rotation.
        controller.pause().stop().saveInstanceState(state).destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        main = controller.get();
        idle(100);
        // The confirmation comes back under its own fragment tag, so it was restored rather than
        // lost.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ConsentConfirmationDialog"));
    }

    /** The privacy dialog's reset button, after consent is given in the EEA where the screen started. */
    private View resetOfAConsentGivenInTheEea() {
        // consent is asked first: an explanation, then the form
        ((AlertDialog) showing()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        agree().performClick();
        idle(100);
        // Consent must be OBTAINED before the privacy dialog offers a reset.
        assertEquals(ConsentStatus.OBTAINED, AdManager.getInstance().consentManager.getLastConsent());
        click(R.id.btnSettings);
        dialogView(R.id.btnPrivacy).performClick();
        idle(100);
        DialogFragment privacy = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ConsentDialogFragment.class.getName());
        // The reset button is looked up in the fragment's own dialog, not in the latest shown
        // dialog.
        return privacy.getDialog().findViewById(R.id.btnReset);
    }

    /**
     * Returns the last dialog, in the order shown, that is still showing, or null if none is.
     * Unlike getLatestDialog(), it skips dialogs already closed.
     */
    private static Dialog showing() {
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) last = dialog;
        }
        return last;
    }

    /** The consent form's first answer, "Agree" (before "Do not agree"). */
    private static View agree() {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by view text, so the first match in view order is the form's first answer.
        showing().getWindow().getDecorView().findViewsWithText(found, "Agree", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void menuShowsTheScoringRulesAndOpensTheStore() {
        click(R.id.btnMenu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item's listener is called directly, as a tap on the popup would call it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mnm_scoring));
        assertEquals(main.getString(R.string.str_scoring), dialogText(R.id.lblTitle));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogView(R.id.btnClose).performClick();

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mnm_more_app));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link opens the developer's page through a market URI.
        assertEquals("market://developer?id=Zenlelor", store.getDataString());
    }

    @Test
    public void themeMusicPlaysWhileTheScreenIsShownWithSoundOn() {
        // Sound starts off under fresh settings, so the theme is silent after setup.
        assertFalse(theme.isPlaying());
        Settings.sound(true);
        // Pause then resume makes the screen read the sound setting again; the idle lets playback
        // start.
        controller.pause();
        controller.resume();
        idle(150);
        assertTrue(theme.isPlaying());
        // Pausing the screen stops the theme at once, with no idle needed.
        controller.pause();
        assertFalse(theme.isPlaying());
    }

    // --- driving the screen ---

    private void click(int id) {
        // Waits 700 ms, the length the tests give a screen change, so later reads see the new
        // screen.
        main.findViewById(id).performClick();
        idle(700);
    }

    private void back() {
        // Only ACTION_DOWN is sent, which is the event the screen's BACK handling reacts to here.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(700);
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ViewFlipper flipper() {
        return main.findViewById(R.id.flipper);
    }

    private int shown() {
        return flipper().getDisplayedChild();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The timer and the booster counters share an inner txtText view, which holds their number.
     */
    private String timerText() {
        return ((TextView) main.findViewById(R.id.gameTimer).findViewById(R.id.txtText)).getText().toString();
    }

    private String counter(int id) {
        return ((TextView) main.findViewById(id).findViewById(R.id.txtText)).getText().toString();
    }

    /**
     * Reads the latest dialog even after it is closed, so callers must make sure the dialog they
     * mean was shown last.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String dialogText(int id) {
        return ((TextView) dialogView(id)).getText().toString();
    }

    /** Lets a second pass: TimeManager's timer thread ticks, and the screen runs what it posted. */
    private static void tick(int seconds) throws Exception {
        // update is private, so reflection makes it callable; it is looked up once and used for
        // each second.
        Method update = TimeManager.class.getDeclaredMethod("update");
        update.setAccessible(true);
        for (int i = 0; i < seconds; i++) {
            // Each call runs on a new thread, as TimeManager's own timer would run it, so work it
            // posts to the main thread waits for the idle below.
            Thread timer = new Thread(() -> {
                try {
                    update.invoke(TimeManager.instance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            timer.start();
            // Joining makes sure the update has ended before the looper runs what it posted.
            timer.join();
            idle(1000);
        }
    }

    /** Ticks the open game's clock to its end and lets the score animation run. */
    private void endByClock() throws Exception {
        // Waits out the game's opening, so the timer shows its full time before it is read.
        idle(2500);
        // Ticks exactly the seconds the timer shows, which brings it to 0.
        tick(Integer.parseInt(timerText()));
        // Gives the score animation and any auto back time to finish.
        idle(6000);
    }

    /**
     * Each test is a new start of the program: the process-wide state that survives between
     * tests in one JVM (settings cache, booster store, flow, open dialog, clock listeners) is
     * dropped, and the clock ticks only when a test lets it.
     */
    private static void freshProcess() throws Exception {
        // With its instance set to null, BoosterStore builds a new store the next time it is used.
        setStatic(BoosterStore.class, "instance", null);
        // The field name is used as it stands; setting it false makes Settings load again.
        setStatic(Settings.class, "isIinit", false);
        setStatic(ConsentUMPImpl.class, "preDialogShownThisLaunch", false);
        GameFlow.remove();
        GameDialog2.close();
        Field timer = TimeManager.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((java.util.Timer) timer.get(TimeManager.instance())).cancel();
        Field listeners = TimeManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(TimeManager.instance())).clear();
    }

    /**
     * Passing null as the target works only for static fields.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
