/*
 * Routes a click to one of three static handlers on GameSettings2View, picked by the action code
 * fixed at construction.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.view.View;

public final class GameSettings2ClickListener implements View.OnClickListener {
    public final int action;
    public final GameSettings2View settingsView;

    public GameSettings2ClickListener(GameSettings2View settingsView, int action) {
        this.action = action;
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GameSettings2View.onSettingsClick(settingsView, view);
                break;
            case 1:
                GameSettings2View.onPrivacyClick(settingsView, view);
                break;
            // Any code other than 0 or 1, negatives included, falls through to the nickname
            // handler.
            default:
                GameSettings2View.onNicknameClick(settingsView, view);
                break;
        }
    }
}
