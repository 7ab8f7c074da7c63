/*
 * Modal dialog that places a caller's content view inside a fixed frame with a title and close
 * images, and sizes the window to a fraction of the real screen height. The builder stores the
 * title, content and height. onCreate runs during the first show and inserts the content, giving
 * it a callback that dismisses the dialog and forwards the result and data to the caller's
 * callback. Close-image clicks reach the static onClose methods through GameDialogClickListener
 * and report RESULT_CANCELED. onCreate reads the title and content, so set them before showing.
 */
package com.zenlelor.android.slagalicalib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.AppResources;

@Deprecated
public class GameDialog<V extends View & IGameDialogContent> extends AlertDialog {

    public interface IGameDialogConfirm {
        void onClose(int result, Intent data);
    }

    private String title;
    /**
     * Fraction of the real display height used in show; the default 0.6 on a 2000 px tall display
     * gives a 1200 px window.
     */
    private float screenHeight = 0.6f;
    private IGameDialogConfirm callback;

    private FrameLayout layContent;
    private V content;

    public GameDialog(Context context, IGameDialogConfirm callback) {
        // The context is wrapped in the dialog theme so the frame layout is styled by that theme
        // instead of the caller's.
        super(new ContextThemeWrapper(context, AppResources.style.GendDialogTheme));
        this.callback = callback;
    }

    /**
     * Static entry points let GameDialogClickListener reach the private close handlers.
     */
    public static void onCloseTopClicked(GameDialog dialog, View view) {
        dialog.closeTop(view);
    }

    public static void onCloseBottomClicked(GameDialog dialog, View view) {
        dialog.closeBottom(view);
    }

    public static<V extends View & IGameDialogContent> GameDialog builder(Context context,
                                                                          IGameDialogConfirm confirm,
                                                                          String title, V content, float screenH) {
        return new GameDialog<V>(context, confirm).setTitle(title).addContent(content).setScreenHeight(screenH);
    }

    /**
     * Both close handlers dismiss first and then report RESULT_CANCELED with no data; a null
     * callback only skips the report.
     */
    private void closeTop(View view) {
        dismiss();
        if (callback != null)
            callback.onClose(Activity.RESULT_CANCELED, null);
    }

    private void closeBottom(View view) {
        dismiss();
        if (callback != null)
            callback.onClose(Activity.RESULT_CANCELED, null);
    }

    public GameDialog addContent(V cnt) {
        content = cnt;
        // The view's tag now holds this dialog, so the content view and the dialog each reference
        // the other.
        cnt.setTag(this);
        return this;
    }

    public void dismiss(int result) {
        dismiss(result, null);
    }

    public void dismiss(int result, Intent data) {
        // Dismisses before notifying, so the callback runs with the dialog already hidden; a null
        // callback is allowed.
        dismiss();
        if (callback != null)
            callback.onClose(result, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.dlg_base);

        layContent = findViewById(AppResources.id.layContent);
        // Without content the frame stays empty and no callback is installed.
        if (content != null) {
            layContent.addView(content, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Closing from inside the content goes through dismiss(result, data), so the caller
            // hears the content's own result instead of RESULT_CANCELED.
            content.setCallback(new IGameDialogConfirm() {
                @Override
                public void onClose(int result, Intent data) {
                    dismiss(result, data);
                }
            });
        }

        ((TextView)findViewById(AppResources.id.lblTitle)).setText(title);

        // Index 0 routes to the top-close handler and index 1 to the bottom one.
        findViewById(AppResources.id.imgCloseTop).setOnClickListener(new GameDialogClickListener(this, 0));

        ImageView btnClose = findViewById(AppResources.id.imgCloseBottom);
        btnClose.setOnClickListener(new GameDialogClickListener(this, 1));
        // The bottom close image gets a listener but stays invisible, so only the top image can be
        // clicked.
        btnClose.setVisibility(View.INVISIBLE);

        // Not cancelable, so the back key and outside touches cannot close it without going
        // through a callback path.
        setCancelable(false);
    }

    public GameDialog setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public GameDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // super.show runs onCreate on first show, so the window attributes below are applied after
        // the layout exists.
        super.show();

        Window window = getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            // Height is truncated to whole pixels, e.g. 1920 px * 0.6 = 1152.
            lp.height = (int)((float)dm.heightPixels * screenHeight);
            window.setAttributes(lp);
        }
    }
}
