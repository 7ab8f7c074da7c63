/*
 * Forwards a result string to ApiManager's send-result reporting for the callback given at
 * construction. Mode 0 selects reportSendResultAlt and every other mode selects reportSendResult,
 * so one class serves both paths.
 */
package com.zenlelor.android.slagalicalib.common;

public final class ResultDispatcher implements OnResultEvent {

    public final int mode;
    public final ApiManager.BaseCallback callback;
    public ResultDispatcher(ApiManager.BaseCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void Notify(String data) {
        switch (mode) {
            case 0:
                ApiManager.reportSendResultAlt(callback, data);
                break;
            default:
                ApiManager.reportSendResult(callback, data);
        }
    }
}
