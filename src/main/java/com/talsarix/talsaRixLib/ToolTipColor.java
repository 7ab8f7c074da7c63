/*
 * Three tooltip colors; BannerRewardedActivity.onCreate picks one at random.
 */
package com.talsarix.talsaRixLib;

public enum ToolTipColor {
    Blue,
    Green,
    Red;

    private ToolTipColor() {
    }
}
