package com.talsarix.talsaRixLib;

import android.content.ContextWrapper;

import java.util.TimerTask;

/**
 * Kind 0 needs a BaseApplication wrapper. Other kinds served the multiplayer prototype's
 * BaseActivity, which is not part of this build (README), and do nothing.
 */
public final class ProgressTimerTask extends TimerTask {
    public final int kind;
    public final ContextWrapper wrapper;

    public ProgressTimerTask(ContextWrapper wrapper, int kind) {
        super();
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((BaseApplication)this.wrapper).toggleSessionTimer();
                break;
        }

    }
}
