/*
 * Holds one pair: a text and its correct match, both upper-cased on construction.
 */
package com.zenlelor.android.slagalicalib.model;

public class SpojnicaA {
    public final String text, correct;

    public SpojnicaA(String mytext, String mycorrect) {
        text = mytext.toUpperCase();
        correct = mycorrect.toUpperCase();
    }

}
