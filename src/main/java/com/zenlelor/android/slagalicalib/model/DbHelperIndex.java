/*
 * Keeps a list of int offsets read from an index stream and hands out distinct random ones in
 * ascending order. load replaces the list, getRandoms samples it, and free empties it, which
 * getRandomsAndFree does right after sampling.
 */
package com.zenlelor.android.slagalicalib.model;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbHelperIndex
{
    private List<Integer> offsets = new ArrayList<>();
    
    public void free() { offsets.clear(); }
    
    /**
     * Samples with replacement and discards repeats; the loop ends only once stavki distinct
     * values are found. The ascending sort lets KoZnaZna.load skip forward through its file.
     */
    public List<Integer> getRandoms( final int stavki )
    {
        List<Integer> r = new ArrayList<>();
        int i = 0;
        int o = offsets.size();
        
        // picks distinct random offsets
        while( i < stavki ) {
            Integer n = offsets.get( (int)(Math.random() * o) );
            int k = n;
            if( false == r.contains( n ) ) {
                r.add( n );
                i++;
            }
        }
        
        Collections.sort( r );
        
        return r;
    }
    
    public List<Integer> getRandomsAndFree( final int stavki )
    {
        List<Integer> r = getRandoms( stavki );
        free();
        return r;
    }
    
    public int load( final InputStream s )
    throws IOException
    {
        free();
        DataInputStream ids = new DataInputStream( s );
        // readInt reads big-endian four-byte ints until EOFException; a trailing partial int is
        // dropped.
        try {
            while( true ) offsets.add( ids.readInt() );
        }
        catch( EOFException _eof ) { }
        ids.close();
        s.close();
        
        return offsets.size();
    }
}
