/*
 * Lets a KzzController step run later as a Runnable: code 0 calls handleCorrectAnswer, any other
 * code calls advanceQuestion on the stored controller.
 */
package com.zenlelor.android.slagalicalib.controller;

public final class KzzRunnable implements Runnable {

    public final int action;
    public final KzzController controller;

    public KzzRunnable(KzzController controller, int actionType) {
        action = actionType;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                KzzController.handleCorrectAnswer(controller);
                return;
            default:
                KzzController.advanceQuestion(controller);
        }
    }
}
