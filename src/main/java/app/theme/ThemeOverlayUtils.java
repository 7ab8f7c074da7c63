package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme, 2130969523
    };
    public static final int[] COMPAT_THEME_ATTRS = {
            2130969212
    };

    /**
     * Returns a context themed by the overlay attribute, or the given context unchanged when no
     * overlay applies.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = 0;

        TypedArray ta = context.obtainStyledAttributes(attrs, COMPAT_THEME_ATTRS, defStyleAttr, defStyleRes);
        int overlayThemeId = ta.getResourceId(0, 0);

        // Each TypedArray is recycled before the next one is obtained.
        ta.recycle();

        final boolean sameOverlayTheme = (overlayThemeId != 0)
                && (context instanceof ContextThemeWrapper)
                && (((ContextThemeWrapper) context).getThemeResId() == overlayThemeId);

        // No overlay, or the context is already a wrapper with this exact overlay, so wrapping
        // again is unnecessary.
        if ((overlayThemeId == 0) || sameOverlayTheme) {

            // We can just use the original Context
            return context;
        }

        ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        themeId = ta.getResourceId(0, 0);
        final int mainThemeId = ta.getResourceId(1, 0);

        ta.recycle();

        // The android theme attribute takes precedence, and the second attribute is used only when
        // it is unset.
        if (themeId == 0)
            themeId = mainThemeId;

        // If the context isn't a theme wrapper, or it is but does not have
        // the same theme as we need, wrap it in a theme wrapper
        // with the correct theme
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayThemeId);
        // The extra theme is applied on top of the overlay, with forced override.
        if (themeId != 0)
            themedContext.getTheme().applyStyle(themeId, true);

        return themedContext;
    }
}
