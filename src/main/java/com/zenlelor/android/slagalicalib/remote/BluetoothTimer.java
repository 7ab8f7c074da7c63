package com.zenlelor.android.slagalicalib.remote;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every PERIOD ms from start() until stop(). BluetoothGame uses it
 * to send this side's scores to the peer while a game is on.
 */
public class BluetoothTimer {
    private static final long PERIOD = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            handler.postDelayed(this, PERIOD);
        }
    };

    public BluetoothTimer(Runnable task) {
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PERIOD);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
