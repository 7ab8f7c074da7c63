/*
 * Defers a KzzController$1 call that needs an index: code 0 calls selectButton, any other code
 * calls evaluateAnswer, each with the stored value.
 */
package com.zenlelor.android.slagalicalib.controller;

public final class KzzControllerIndexedRunnable implements Runnable {

    public final int action;
    public final KzzController$1 controller;
    /**
     * Index passed to whichever call runs; fixed at construction.
     */
    public final int value;

    public KzzControllerIndexedRunnable(KzzController$1 controller, int param, int actionType) {
        action = actionType;
        this.controller = controller;
        value = param;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                KzzController$1.selectButton(controller, value);
                return;
            default:
                KzzController$1.evaluateAnswer(controller, value);
        }
    }
}
