/*
 * Wraps an SlController and an action code as a Runnable; run calls showLettersAndBegin for 0,
 * sendWordOnEndGame for 1 and startTimerAfterSolve for any other code.
 */
package com.zenlelor.android.slagalicalib.controller;

public final class SlRunnable implements Runnable {

    public final int action;
    public final SlController controller;

    public SlRunnable(SlController controller, int actionType) {
        action = actionType;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                SlController.showLettersAndBegin(controller);
                return;
            case 1:
                SlController.sendWordOnEndGame(controller);
                return;
            default:
                SlController.startTimerAfterSolve(controller);
        }
    }
}
