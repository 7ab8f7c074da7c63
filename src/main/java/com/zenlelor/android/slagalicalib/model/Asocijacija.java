/*
 * Holds one association puzzle parsed from a comma-separated line: four columns a to d of clue
 * fields, a semicolon-split list per column in ar to dr, and a final list r. load extracts the
 * asoc entry of the asoc_db zip asset through DbHelper, reads a few lines from a random offset,
 * picks one, decodes it with DbHelper.en and passes it to the constructor. Any read failure closes
 * the data and returns null.
 */
package com.zenlelor.android.slagalicalib.model;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.common.CustomSort;

import java.util.ArrayList;
import java.util.List;

public class Asocijacija extends BaseModel
{

	public List<String> a;
	public List<String> b;
	public List<String> c;
	public List<String> d;
	
	public List<String> r;			
	
	public List<String> ar;
	public List<String> br;
	public List<String> cr;
	public List<String> dr;
	
	/**
	 * Returns the list parsed from the fifth field of column 0 to 3, or null for any other column.
	 */
	public List<String> getRByIndex( final int col )
	{
		switch( col )
		{
			case 0:
				return ar;
			case 1:
				return br;
			case 2:
				return cr;
			case 3:
				return dr;
		}
		
		return null;
	}
	
	/**
	 * Returns field index of column col in its order after the constructor's CustomSort pass; null
	 * for col outside 0..3, while a bad index throws from List.get.
	 */
	public String getByIndex( final int col, final int index )
	{		
		List<String> column = null;
		
		switch( col )
		{
			case 0:
				column = a;
				break;
			case 1:
				column = b;
				break;
			case 2:
				column = c;
				break;
			case 3:
				column = d;
				break;
		}
		
		if( column == null ) return null;
		return column.get( index );
	}
	
	public static Asocijacija load()
	{
		final DbHelperData dbd = 
				new DbHelperData( "asoc_db", DbHelper.ENC_ISO_8859_2 );
		dbd.db_entry = "asoc";
		final DbHelperData hdb = DbHelper.load( BaseApplication.getContext(), dbd );
		
		final List<String> raw = new ArrayList<>();
		
		Asocijacija asoc = null;
		
		if( hdb != null ) {
			try {
				// Skips to a random point in the first nine tenths of the file; with ISO-8859-2
				// one byte is one char, so file_length bytes match the chars skipped. Example:
				// 1000 bytes gives a skip of 0 to 899.
				hdb.breader.skip( DbHelperData.getRndPos( hdb.file_length, 10 ) );
				String str;
				int i = 0;
				// Reads at most five lines and keeps up to four after the first.
				while( i++ < 5 && (str = hdb.breader.readLine()) != null ) {
					// skip first one, it may be a partial line
					if( i > 1 ) {						
						raw.add( str );
					}
				}
			}
			catch( Exception e ) { hdb.close(); return null; }
			
			// close also deletes the extracted temp file, since deleteOnClose defaults to true.
			hdb.close();
			
			// pick
			final String line = raw.get( RndSort.rnd.nextInt( raw.size() ) );
			try {
				// A decode or parse failure is swallowed and leaves asoc null, so the caller sees
				// the same result as a failed load.
				String pasoc = DbHelper.en( line, hdb.encoding );
				asoc = new Asocijacija( pasoc );
			}
			catch( Exception e ) { }
		}
		
		return asoc;
	}
	
	public Asocijacija( final String in )
	{
		super( in );
		
		a = new ArrayList<>(); 
		b = new ArrayList<>(); 
		c = new ArrayList<>(); 
		d = new ArrayList<>();
		
		// Field i goes to group i / 5 at position i % 5; example: field 9 is group 1 position 4
		// and becomes br, field 20 is group 4 and becomes r. Every field in group 4 replaces r, so
		// the last wins, and groups past 4 are ignored.
		final String[] tmp = in.split("\\,");
		int i = 0;
		
		for( final String s : tmp )
		{
			// Every field is uppercased before it is stored or split.
			final String us = s.toUpperCase();
			final int r = i % 5;
			switch( i++ / 5 )
			{
				case 0: {
					if( r == 4 ) ar = parser( us );
					else a.add( us );
				}break;
				case 1: {
					if( r == 4 ) br = parser( us );
					else b.add( us );
				}break;
				case 2: {
					if( r == 4 ) cr = parser( us );
					else c.add( us );
				}break;
				case 3: {
					if( r == 4 ) dr = parser( us );
					else d.add( us );
				}break;
				case 4: {
					this.r = parser( us );
				}break;
			}
		}
		
		new CustomSort<String>().sortList( a );
		new CustomSort<String>().sortList( b );
		new CustomSort<String>().sortList( c );
		new CustomSort<String>().sortList( d );		
	}
	
	private static List<String> parser( final String str )
	{
		final List<String> list = new ArrayList<>();
		// String.split drops trailing empty strings, so "X;Y;" gives [X, Y].
		final String[] tmp = str.split("\\;");
		for( final String s : tmp ) list.add( s );
		return list;
	}
}
