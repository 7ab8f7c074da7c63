/*
 * Contract a GameDialog content view implements to receive the callback that closes its dialog.
 */
package com.zenlelor.android.slagalicalib.dialog;

@Deprecated
public interface IGameDialogContent {
    void setCallback(GameDialog.IGameDialogConfirm callback);
}
