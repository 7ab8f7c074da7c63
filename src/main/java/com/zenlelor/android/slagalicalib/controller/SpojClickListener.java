/*
 * Click listener bound to one SpojController: code 0 forwards the clicked view to itemClick, any
 * other code forwards it to validateBoosterClick.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.view.View;

public final class SpojClickListener implements View.OnClickListener {

    public final int action;
    public final SpojController controller;

    public SpojClickListener(SpojController controller, int actionType) {
        action = actionType;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // Both calls are static bridges into the controller's private handlers.
        switch (action) {
            case 0:
                SpojController.itemClick(controller, view);
                return;
            default:
                SpojController.validateBoosterClick(controller, view);
        }
    }
}
