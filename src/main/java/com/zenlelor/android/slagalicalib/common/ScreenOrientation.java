/*
 * Screen orientation choice: default, portrait or landscape.
 */
package com.zenlelor.android.slagalicalib.common;

public enum ScreenOrientation {
    Default, Portrait, Landscape
}
