/*
 * Contract a GameDialog2 content view implements to receive the callback that closes its dialog.
 */
package com.zenlelor.android.slagalicalib.dialog;

public interface IGameDialog2Content {
    void setCallback(GameDialog2.IGameDialog2Confirm callback);
}
