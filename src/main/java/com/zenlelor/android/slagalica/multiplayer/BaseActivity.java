/*
 * Shows the base layout and, while the activity lives, runs a progress timer task every two
 * seconds that is given this activity.
 */
package com.zenlelor.android.slagalica.multiplayer;

import android.app.Activity;
import android.os.Bundle;

import com.talsarix.talsaRixLib.ProgressTimerTask;
import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.multiplayer.ui.BaseView;

import java.util.Timer;

public class BaseActivity extends Activity {

    public BaseView baseView;

    private Timer timer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        baseView = findViewById(R.id.base_view);

        timer = new Timer();
        // With zero delay the first run is immediate, and java.util.Timer runs the task on its own
        // background thread, not on the UI thread.
        timer.scheduleAtFixedRate(new ProgressTimerTask(this, 1), 0, 2000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further runs once the activity is gone, and nulling the field prevents
        // a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
