package com.talsarix.talsaRixLib;

import android.content.ContextWrapper;

import com.zenlelor.android.slagalica.multiplayer.BaseActivity;
import com.zenlelor.android.slagalica.multiplayer.ui.BaseView;

import java.util.TimerTask;

import panel.BuildingPanel;

/**
 * Kind 0 needs a BaseApplication wrapper; any other kind needs a BaseActivity wrapper.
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
            default:
                BaseView baseView = ((BaseActivity)this.wrapper).baseView;
                baseView.progress += (float)(System.currentTimeMillis() - baseView.createdTime);
                // Once progress reaches 1 it is reduced modulo 1, so 2.25 becomes 0.25.
                if (baseView.progress >= 1.0F) {
                    baseView.progress %= 1.0F;

                    for(int i = 0; i < baseView.buildingPanels.size(); ++i) {
                        BuildingPanel panel = (BuildingPanel)baseView.buildingPanels.get(i);
                    }
                }
        }

    }
}
