/*
 * Routes a view click to the validate-booster handler of one of five controller types, chosen by
 * the action code given at construction, passing the clicked view along.
 */
package com.zenlelor.android.slagalicalib.controller;

import android.view.View;

public final class GameClickDispatcher implements View.OnClickListener {

    public final int action;
    public final GameController controller;

    public GameClickDispatcher(GameController controller, int actionType) {
        action = actionType;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The controller must be the subclass its code names, or onClick throws
        // ClassCastException; codes other than 0 to 3 go to SlController.
        switch (action) {
            case 0:
                AsoController.validateBoosterClick((AsoController) controller, view);
                return;
            case 1:
                KzzController.handleValidateBoosterClick((KzzController) controller, view);
                return;
            case 2:
                MbController.runValidateClick((MbController) controller, view);
                return;
            case 3:
                SkoController.onValidateClick((SkoController) controller, view);
                return;
            default:
                SlController.onValidateBoosterClick((SlController) controller, view);
        }
    }
}
