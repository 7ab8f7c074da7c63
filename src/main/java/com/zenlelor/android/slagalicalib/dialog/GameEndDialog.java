/*
 * Modal end-of-game dialog that inflates a success layout into a generic dialog frame and labels
 * its single action button OK. Pressing the action dismisses the dialog, shows a short toast and
 * then calls the confirm callback if one was given. setTitle and setMessage look up views that
 * exist only after onCreate has set the content view, which happens during the first show, so they
 * should be called after show.
 */
package com.zenlelor.android.slagalicalib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talsarix.talsaRixLib.ClickDispatcher;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;

public class GameEndDialog extends AlertDialog {

    public interface IGameEndConfirm {
        void OnConfirm();
    }

    private final IGameEndConfirm mCallback;

    public GameEndDialog(Context context, IGameEndConfirm callback) {
        super(new ContextThemeWrapper(context, AppResources.style.GendDialogTheme));
        mCallback = callback;
    }

    public static void onActionClicked(GameEndDialog dialog, View view) {
        dialog.dismissWithSuccess(view);
    }

    /**
     * The order is dismiss, toast, then callback, so the callback runs after the dialog is already
     * hidden.
     */
    private void dismissWithSuccess(View view) {
        dismiss();
        Toast.makeText(getContext(),"Success", Toast.LENGTH_SHORT).show();
        if (mCallback != null)
            mCallback.OnConfirm();
    }

    public void ShowSL(){
        GameFlow.current().sl().wordLength();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.dlg_custom);

        LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the layout's own root layout params are dropped; the
        // params passed to addView below take their place.
        View internalView = mInflater.inflate(AppResources.layout.dlg_gend_success, null);
        ViewGroup root = (ViewGroup) findViewById(AppResources.id.dialog_root);
        root.addView(internalView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT  ));
        // After addView the inflated view is inside root, so looking up the action button through
        // root or through internalView reaches the same button.
        root.findViewById(AppResources.id.buttonAction).setOnClickListener(new ClickDispatcher(this, 2));
        ((Button) internalView.findViewById(AppResources.id.buttonAction)).setText("OK");

        // Not cancelable, so the action button is the only way to close it from the dialog itself.
        setCancelable(false);
    }

    public GameEndDialog setMessage(String message) {
        ((TextView)findViewById(AppResources.id.textMessage)).setText(message);
        return this;
    }

    public GameEndDialog setTitle(String title) {
        ((TextView)findViewById(AppResources.id.textTitle)).setText(title);
        return this;
    }


    @Override
    public void show() {
        // The window's background is replaced after super.show, once onCreate has built the
        // layout, so only the inflated layout's own drawing is visible.
        super.show();

        Window window = getWindow();

        if(window != null)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

}
