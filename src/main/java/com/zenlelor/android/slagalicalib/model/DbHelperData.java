/*
 * Carries the settings and open readers for one database read: asset and zip entry names, temp
 * file name, encoding, and after open the chain stream, reader, breader. DbHelper.load sets
 * file_length and calls open; callers read lines from breader and then call close, which closes
 * all three and deletes a file opened by path.
 */
package com.zenlelor.android.slagalicalib.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class DbHelperData {
    private String streamPath = null;
    private InputStream stream = null;
    private Reader reader = null;
    
    public final String encoding;
    
    public int file_length = 0;
    public BufferedReader breader = null;
    public final boolean override_temp;
    public final String asset_db;
    public final String temp_file_name;
    public boolean deleteOnClose = true;
    /**
     * Zip entry name inside asset_db; must be set before DbHelper.load.
     */
    public String db_entry;
    
    public DbHelperData( final String asset, final String encoding ) {
        // Temp name is asset plus "_temp" and override_temp is true, so every load re-extracts.
        this( asset, asset + "_temp", true, encoding );
    }
    
    /**
     * Returns an int in 0 up to len - len/partOneOff; example: len 1000 and partOneOff 10 give
     * 0..899, leaving the last tenth to read from.
     */
    public static int getRndPos( final double len, final double partOneOff ) {
        return  (int) ( (Math.random() * (len - (len / partOneOff))) );
    }
    
    /**
     * Each close is tried separately so one failure does not skip the rest.
     */
    public void close() {        
        try { if( null != stream ) stream.close(); } 
        catch( Exception ex ) { }                
        try { if( null != reader ) reader.close(); } 
        catch( Exception ex ) { }
        try { if( null != breader ) breader.close(); } 
        catch( Exception ex ) { }
        
        // Only open(String) sets streamPath, so an asset stream never triggers a delete; clearing
        // it makes a second close skip the delete.
        if( deleteOnClose && streamPath != null ) {
            new File( streamPath ).delete();
            streamPath = null;
        }
    }
    
    public void open( String path ) throws FileNotFoundException, UnsupportedEncodingException {
        streamPath = path;
        stream = new FileInputStream( path );
        reader = new InputStreamReader( stream, encoding );
        breader = new BufferedReader( reader );
    }

    public void open( InputStream s ) throws UnsupportedEncodingException {
        stream = s;
        reader = new InputStreamReader( stream, encoding );
        breader = new BufferedReader( reader );
    }
    
    public DbHelperData( final String adb, final String tmp_db_name, 
            final boolean overwrite, final String encoding )
    {        
        asset_db = adb;
        temp_file_name = tmp_db_name; 
        override_temp = overwrite;        
        this.encoding = encoding;
    }
}
