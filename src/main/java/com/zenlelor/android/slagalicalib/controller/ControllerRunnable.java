/*
 * Pairs a target with an action code so one Runnable type can invoke any of three controller
 * calls.
 */
package com.zenlelor.android.slagalicalib.controller;

public final class ControllerRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ControllerRunnable(Object target, int actionType) {
        action = actionType;
        this.target = target;
    }

    @Override
    public void run() {
        // Any code but 0 or 1 takes the default, and target must fit the cast its code selects or
        // run throws ClassCastException.
        switch (action) {
            case 0:
                SlController$1.runReportWordSend((SlController$1) target);
                return;
            case 1:
                GameController.callTimeManagerEvent((GameController) target);
                return;
            default:
                MbController.runNewGameSetup((MbController) target);
        }
    }
}
