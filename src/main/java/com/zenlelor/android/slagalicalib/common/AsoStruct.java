/*
 * Holds only the Column enum, naming columns A through D and K.
 */
package com.zenlelor.android.slagalicalib.common;

/**
 * ASOCIJACIJE container class
 */
public class AsoStruct {
    public enum Column {
        A,
        B,
        C,
        D,
        K
    }

}
