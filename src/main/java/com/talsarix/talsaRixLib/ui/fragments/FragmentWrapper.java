/*
 * Base class for fragments that are identified by a type and a title. It can adjust the bottom
 * margin of a chosen view group, and it tracks whether dialogs may be shown, which is only between
 * onResume and onPause. View lookup goes through rootView, which subclasses set.
 */
package com.talsarix.talsaRixLib.ui.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

@Keep
abstract public class FragmentWrapper extends Fragment {

    protected View rootView;
    private boolean isDialogAllowed = false;

    public FragmentWrapper(int root) {
        super(root);
    }

    public abstract SettingsCallbackHolder type();

    public void setCallback(SettingsBuilder callback) {
    }

    public abstract String getTitle();

    public abstract ViewGroup marginViewGroup();

    /**
     * Keeps the other three margins and replaces only the bottom one. requestLayout makes the
     * change take effect. The view's layout params must be MarginLayoutParams, or the cast throws.
     */
    public void updateBottomMargin(int value) {
        View vg = marginViewGroup();
        if(vg == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vg.getLayoutParams();
        params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                value);
        vg.requestLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isDialogAllowed = true;
    }

    @Override
    public void onPause() {
        this.isDialogAllowed = false;
        super.onPause();
    }

    public boolean isDialogAllowed() {
        return isDialogAllowed;
    }

    /**
     * Searches only under rootView and returns null until a subclass assigns it.
     */
    public final <T extends View> T findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    /**
     * Returns false by default, meaning the key is not handled; subclasses override this to
     * consume keys.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public Y.b_2 getDefaultViewModelCreationExtras() {
        return Y.a_2.b;
    }
}
