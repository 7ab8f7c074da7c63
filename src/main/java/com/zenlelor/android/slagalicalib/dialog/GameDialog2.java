/*
 * Modal dialog that frames a caller's content view under a title with an optional close button,
 * plus static helpers that build ready-made confirmation and scoring dialogs. Dialogs shown
 * through the static show method are tracked in one shared static field, so showing one dismisses
 * the one shown before it. The content receives a callback that dismisses the dialog and passes
 * result and data to the caller's callback, while the close button reports CANCEL. When the window
 * opens, its height either wraps the content (screenHeight 0) or takes a fraction of the real
 * display height, and wide displays get half the screen width.
 */
package com.zenlelor.android.slagalicalib.dialog;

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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsarix.talsaRixLib.ClickDispatcher;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.ui.ConfirmView;
import com.zenlelor.android.slagalicalib.view.ui.ScoringView;

public class GameDialog2<V extends View & IGameDialog2Content> extends AlertDialog {

    /**
     * Result reported when the close button is used; 0 matches Activity.RESULT_CANCELED.
     */
    public static final int CANCEL = 0;

    public interface IGameDialog2Confirm {
        void onClose(int result, Intent data);
    }

    /**
     * Only dialogs passed to the static show are tracked; calling show() on an instance does not
     * update this field.
     */
    private static GameDialog2<?> currentDialog;

    private String title;
    /**
     * 0 means wrap content height; any other value is a fraction of the real display height.
     */
    private float screenHeight = 0.6f;
    private IGameDialog2Confirm callback;

    private FrameLayout layContent;
    private V content;
    private ImageButton btnClose;
    /**
     * Read in onCreate, so hideClose must be called before the first show to take effect.
     */
    private boolean isCloseVisible = true;

    public GameDialog2(Context context, IGameDialog2Confirm callback) {
        super(new ContextThemeWrapper(context, AppResources.style.GendDialogTheme));
        this.callback = callback;
    }

    public static void onCloseClicked(GameDialog2 dialog, View view) {
        dialog.closeFromButton(view);
    }

    public static <V extends View & IGameDialog2Content> GameDialog2 builder(Context context,
                                                                             IGameDialog2Confirm confirm,
                                                                             String title, V content, float screenH) {
        return new GameDialog2<V>(context, confirm).setTitle(title).addContent(content).setScreenHeight(screenH);
    }

    public static void close() {
        // Nothing is tracked, so there is nothing to dismiss.
        if (currentDialog == null)
            return;
        try {
            // Any exception from dismiss is swallowed so the tracked reference is still cleared
            // below.
            currentDialog.dismiss();
        } catch (Exception ignored) {
        }
        currentDialog = null;
    }

    private void closeFromButton(View view) {
        dismiss();
        if (callback != null)
            callback.onClose(CANCEL, null);
    }

    public static void show(GameDialog2<?> dlg) {
        // The previous tracked dialog is dismissed before the new one becomes current, keeping at
        // most one open through this path.
        close();
        currentDialog = dlg;
        currentDialog.show();
    }

    public static void showEndMPGame(Context context, String txt, GameDialog2.IGameDialog2Confirm callback) {
        // Height 0 wraps the confirm text, and hiding the close button leaves the confirm view's
        // callback as the way to close it.
        show(GameDialog2.builder(context, callback, "POTVRDA",
                new ConfirmView(context).setText(context.getString(AppResources.string.str_bt_new_game, txt)), 0).hideClose());
    }

    public static void showExitConfirmation(Context context, GameDialog2.IGameDialog2Confirm callback) {
        show(GameDialog2.builder(context, callback, "POTVRDA",
                new ConfirmView(context).setText(AppResources.string.str_close_app), 0).hideClose());
    }

    public static void showExitFlowConfirmation(Context context, GameDialog2.IGameDialog2Confirm callback) {
        show(GameDialog2.builder(context, callback, "POTVRDA",
                new ConfirmView(context).setText("Igra nije završena.\nDa li želite da poništite rezultate?"), 0).hideClose());
    }

    public static void showExitGameConfirmation(Context context, GameDialog2.IGameDialog2Confirm callback) {
        show(GameDialog2.builder(context, callback, "POTVRDA",
                new ConfirmView(context).setText("Igra nije završena.\nDa li želite da izađete?"), 0).hideClose());
    }

    public static void showScoringInfo(Context context, GameDialog2.IGameDialog2Confirm callback) {
        // The scoring view takes 80% of the display height and keeps the close button visible.
        GameDialog2 dlg = GameDialog2.builder(context, callback,
                context.getResources().getString(AppResources.string.str_scoring),
                new ScoringView(context), 0.8f);
        show(dlg);
        // Set after show because onCreate, run during the first show, forces cancelable to false;
        // set earlier, it would be overwritten. A back-key cancel only dismisses and does not call
        // the callback.
        dlg.setCancelable(true);
    }

    public static void showSendResults(Context context, IGameDialog2Confirm callback) {
        show(GameDialog2.builder(context, callback, "POTVRDA",
                new ConfirmView(context).setText(AppResources.string.str_send_results), 0).hideClose());
    }

    public static void showStartNewMPGame(Context context, String txt, GameDialog2.IGameDialog2Confirm callback) {
        // Uses the same formatted string resource as showEndMPGame, filled with txt.
        show(GameDialog2.builder(context, callback, "POTVRDA",
                new ConfirmView(context).setText(context.getString(AppResources.string.str_bt_new_game, txt)), 0).hideClose());
    }

    public GameDialog2 addContent(V cnt) {
        content = cnt;
        // The view's tag now holds this dialog.
        cnt.setTag(this);
        return this;
    }

    public void dismiss(int result) {
        dismiss(result, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.layout.dlg_base3);

        layContent = findViewById(AppResources.id.layContent);
        if (content != null) {
            layContent.addView(content, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Content closing itself goes through dismiss(result, data), so the caller's callback
            // receives the content's result and data.
            content.setCallback(new IGameDialog2Confirm() {
                @Override
                public void onClose(int result, Intent data) {
                    dismiss(result, data);
                }
            });
        }

        ((TextView) findViewById(AppResources.id.lblTitle)).setText(title);

        btnClose = (ImageButton) findViewById(AppResources.id.btnClose);
        // The listener is attached only when the button is visible; when hidden, the button gets
        // no click handler.
        if (isCloseVisible)
            btnClose.setOnClickListener(new ClickDispatcher(this, 1));
        else
            btnClose.setVisibility(View.INVISIBLE);

        // Not cancelable, so closing needs the close button or the content callback, except where
        // a helper re-enables it after show.
        setCancelable(false);
    }

    public GameDialog2 setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public GameDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // super.show runs onCreate on first show, so the window settings below apply to the
        // created layout.
        super.show();

        Window window = getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            // A height of exactly 0 selects wrap content; e.g. 0.8 on a 2400 px display gives 1920
            // px.
            if (screenHeight == 0)
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            else
                lp.height = (int) ((float) dm.heightPixels * screenHeight);

            // Width in dp decides the tablet case: 1080 px at density 2.625 is 411 dp and keeps
            // the default width, while 1600 px at density 2.0 is 800 dp and gets 800 px.
            int widthDp = (int) ((float) dm.widthPixels / dm.density);
            if (widthDp >= 600) // tablet
                lp.width = (int) ((float) dm.widthPixels * 0.5f);
            window.setAttributes(lp);
        }
    }

    public GameDialog2 hideClose() {
        // Returns this so it can be chained after builder, as the static helpers do.
        isCloseVisible = false;
        return this;
    }

    public void dismiss(int result, Intent data) {
        // Dismisses before notifying the callback; a null callback only skips the notification.
        dismiss();
        if (callback != null)
            callback.onClose(result, data);
    }

}
