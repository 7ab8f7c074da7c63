/*
 * Forwards every click to GameBoostersView's static dispatcher, passing only the clicked view.
 */
package com.zenlelor.android.slagalicalib.view.ui;

import android.view.View;

public final class GameBoostersClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GameBoostersView.dispatchClick(view);
    }
}
