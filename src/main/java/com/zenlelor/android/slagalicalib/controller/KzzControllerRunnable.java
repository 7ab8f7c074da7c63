/*
 * Defers one of two KzzController$1 calls: action 0 runs showCorrectAnswer and any other value
 * runs advanceAfterAnswer, both on the stored controller.
 */
package com.zenlelor.android.slagalicalib.controller;

public final class KzzControllerRunnable implements Runnable {

    public final int action;
    public final KzzController$1 controller;

    public KzzControllerRunnable(KzzController$1 controller, int actionType) {
        action = actionType;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                KzzController$1.showCorrectAnswer(controller);
                return;
            default:
                KzzController$1.advanceAfterAnswer(controller);
        }
    }
}
