package com.zenlelor.android.slagalica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.zenlelor.android.slagalicalib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start as Android runs it: the App, the launcher IntroActivity, then the
 * MainActivity it starts, which opens on the Home screen and then offers the day's bonus; then a
 * new game's Games screen and the settings dialog. Each screen shown is saved as a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreensTest {
    @Test
    public void launcherOpensTheHomeScreen() throws IOException {
        // the device's media player plays the theme music: one second, looped
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // frames run as the clock is advanced: the boosters button's shine loops for ever
        ShadowChoreographer.setPaused(true);
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        save(intro.getWindow(), "1-intro");

        // the splash stays up for its visible time, then starts the main screen and finishes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        assertEquals(0, flipper.getDisplayedChild());
        // the four screens, then the six games
        assertEquals(10, flipper.getChildCount());
        for (int id : new int[] {R.id.btnNewGame, R.id.btnNewTrainingGame, R.id.btnResults,
                R.id.btnBluetoothGame, R.id.btnMenu}) {
            Button button = main.findViewById(id);
            assertTrue(button.isShown());
            assertTrue(button.getText().length() > 0);
        }
        save(main.getWindow(), "2-home");

        // a second later the day's bonus is offered in a dialog over the Home screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(bonus.isShowing());
        save(bonus.getWindow(), "3-daily-bonus");

        // collecting it shows the boosters in the top bar; a new game opens the Games screen
        bonus.findViewById(R.id.btnCollect).performClick();
        main.findViewById(R.id.btnNewGame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(1, flipper.getDisplayedChild());
        save(main.getWindow(), "4-games");

        // the top bar's settings button opens the settings dialog
        main.findViewById(R.id.btnSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        save(settings.getWindow(), "5-settings");
    }

    /** Lets the window lay out and draw, then saves what it shows. */
    private static void save(Window window, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
