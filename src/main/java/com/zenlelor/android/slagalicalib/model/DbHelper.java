/*
 * Reads the game's text databases from app assets. Callers fill a DbHelperData and call load,
 * which uses lo to copy one entry of a zip asset into the private tmp directory and opens it, or
 * opens the asset directly. Callers then read lines from breader and close the data. Each line
 * read is passed through en to reverse its XOR before parsing, and enl applies a single-byte XOR
 * to a whole string.
 */
package com.zenlelor.android.slagalicalib.model;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DbHelper
{
	public static final String ENC_ISO_8859_2 = "ISO-8859-2";
	
	public static byte LITE_ENC_KEY = 5;		
	
	// XOR key for database lines
	private static byte key_bytes[] = { (byte)0x00, (byte)0x00 };
	/**
	 * Fixed once at class initialization from the key array length.
	 */
	private static int key_len = key_bytes.length;

	/**
	 * XORs every ISO-8859-2 byte with o; applying it twice returns the input, since XOR undoes
	 * itself.
	 */
	public static String enl( String in, byte o ) throws UnsupportedEncodingException {
		byte[] bs = in.getBytes( ENC_ISO_8859_2 );			
		for( int i = 0; i < bs.length; i++ ) bs[i] ^= o;		
		return new String( bs, ENC_ISO_8859_2 );
	}	
	
	// spaces are kept and restart the key position
	public static String en( String in, String enc ) throws UnsupportedEncodingException {
		// Key position i counts bytes since the last space, so each word restarts at key_bytes[0];
		// with a two-byte key, "AB CD" uses positions 0, 1, skip, 0, 1. The same call encodes and
		// decodes.
		byte[] bs = in.getBytes( enc );		
		int i = 0;		
		for( int j = 0; j < bs.length; j++ ) {                    
			if( bs[j] == 0x20 ) {
				i = 0; 
				continue; 
			}
			bs[j] ^= key_bytes[( i++ ) % key_len];
		}
		return new String( bs, enc );
	}
	
	public static String getTmpPath( Context ctx, String fn ) {
		// Context.getDir creates the private tmp directory when it does not exist yet.
		File dir = ctx.getDir( "tmp", Context.MODE_PRIVATE );
		return new StringBuilder( dir.getAbsolutePath() ).
				append( File.separator ).append( fn ).toString();
	}
	
	/**
	 * Copies the first zip entry whose name equals zip_entry into out_fn and returns the bytes
	 * written; with no matching entry it returns 0 and leaves out_fn empty, since FileOutputStream
	 * truncates.
	 */
	public static int lo( Context ctx, 
			String out_fn, String zip_db, String zip_entry ) throws IOException 
	{
		InputStream is = ctx.getAssets().open( zip_db );
		ZipInputStream zipIs = new ZipInputStream( is );
		ZipEntry entry;
		OutputStream out = null;
		int bytes = 0;
		try {
		out = new FileOutputStream( out_fn );
		
		while( (entry = zipIs.getNextEntry()) != null ) {		    
			if( entry.getName().compareTo( zip_entry ) != 0 ) {		           
		        continue;
		    }
		    
		    byte[] buf = new byte[1024];
		    int r = 0;
		    while( (r = zipIs.read( buf )) > 0 ) {
		        out.write( buf, 0, r );
		        bytes += r;
		    }
		    
		    // These streams are closed again in finally; closing an already closed stream has no
		    // effect.
		    out.flush();
		    out.close();
		    zipIs.close();
		    break;
		}				

		} finally {
			// The nested finally closes the zip and asset streams even when closing out throws.
			try { if( out != null ) out.close(); }
			finally { zipIs.close(); is.close(); }
		}
	    
	    return bytes;
	}
	
    public static DbHelperData load( Context ctx, DbHelperData data ) {
    	return load( ctx, data, true );
    }
   
    /**
     * file_length is set only when the temp file is re-extracted; an existing temp file kept
     * because override_temp is false, or the direct asset path, leaves it unchanged. Any exception
     * yields null.
     */
    public static DbHelperData load( Context ctx, DbHelperData data, boolean copy_from_zip ) {
        try {
            if( copy_from_zip ) {
                String path = getTmpPath( ctx, data.temp_file_name );
                File f = new File( path );
                
                if( data.override_temp || !f.exists() ) {
                    f.createNewFile();
                    data.file_length = lo( ctx, path, data.asset_db, data.db_entry );
                }
                
                data.open( path );
            }
            else data.open( ctx.getAssets().open( data.asset_db ) );
            return data;
        }
        catch( Exception e ) { return null; }
    }
}
