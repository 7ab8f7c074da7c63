/*
 * One answer option: its text and whether it is the correct one.
 */
package com.zenlelor.android.slagalicalib.model;

public class KoZnaZnaA 
{
    public final String text;
    public final boolean correct;
    
    public KoZnaZnaA( final String in, final boolean correct )
    {
        text = in;
        this.correct = correct;
    }
}
