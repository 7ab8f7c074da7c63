/*
 * Checkbox that can tint its button with a four-state ColorStateList, built once from three colors
 * and cached in tintList. setUseMaterialThemeColors applies or clears that tint through
 * CompoundButtonTint. Attaching to a window reapplies the tint when the flag is on and no tint is
 * present.
 */
package ui.tint;

import compat.CompoundButtonTint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.gms.internal.ads.nn;

import widget.CheckBoxBase;

public final class MaterialThemeCheckBox extends CheckBoxBase {
    /**
     * Rows match the colors array by index. A negative attribute means the state must be absent,
     * and the first matching row wins, so the row order matters.
     */
    public static final int[][] STATE_LISTS = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and never rebuilt, so later changes to the source colors do not reach
        // it.
        if (this.tintList == null) {
            int[] colors = new int[4];
            int colorPrimary = nn.x(this, 2130968793);

            int colorOnSurface = nn.x(this, 2130968802);
            int colorControlHighlight = nn.x(this, 2130968810);
            // Each slot goes through nn.D with a fixed factor: 1.0 for enabled checked, 0.54 for
            // enabled unchecked and 0.38 for both disabled states, which therefore end up the same
            // color.
            colors[0] = nn.D(colorControlHighlight, 1.0f, colorPrimary);
            colors[1] = nn.D(colorControlHighlight, 0.54f, colorOnSurface);
            colors[2] = nn.D(colorControlHighlight, 0.38f, colorOnSurface);
            colors[3] = nn.D(colorControlHighlight, 0.38f, colorOnSurface);
            this.tintList = new ColorStateList(STATE_LISTS, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the tint when the flag was set but the button has no tint at attach time.
        if (this.useMaterialThemeColors && CompoundButtonTint.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonTint.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonTint.setButtonTintList(this, null);
        }
    }
}
