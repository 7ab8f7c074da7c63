/*
 * Builds multiple-choice questions from the kzz_db asset. load takes 15 distinct offsets from the
 * kzz_dbi index, reads those lines in file order, then picks up to 10 at random, decodes each with
 * DbHelper.en and parses it. The constructor keeps the question, the correct answer and three
 * wrong answers; initOptions must then run to fill pitanja with 3 or 4 of them in a random fixed
 * order.
 */
package com.zenlelor.android.slagalicalib.model;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.common.CustomSort;

import java.util.ArrayList;
import java.util.List;

public class KoZnaZna extends BaseModel
{
	protected String pitanje;
	protected List<KoZnaZnaA> pitanja;
	
	private KoZnaZnaA options[];
	
	/**
	 * All six orders of three indices; comb4 holds all 24 orders of four.
	 */
	private static int[][] comb3 = { {0,1,2},{1,0,2},{2,1,0},{1,2,0},{2,0,1},{0,2,1} };
	
	private static int[][] comb4 = { {0,1,2,3},{1,0,3,2},{2,0,1,3},{3,0,1,2},{0,2,1,3},{1,3,0,2},{2,1,0,3},{3,1,0,2},
									{0,3,2,1},{1,2,3,0},{2,3,1,0},{3,2,1,0},{0,2,3,1},{1,3,2,0},{2,1,3,0},{3,1,2,0},
									{0,3,1,2},{1,2,0,3},{2,3,0,1},{3,2,0,1},{0,1,3,2},{1,0,2,3},{2,0,3,1},{3,0,2,1} };
	
	public static List<KoZnaZna> load()
	{
		final List<KoZnaZna> questions = new ArrayList<KoZnaZna>();
		
		final DbHelperIndex dbi = new DbHelperIndex();
		// A failed index load is swallowed, leaving the index empty.
		try { dbi.load( BaseApplication.getContext().getAssets().open( "kzz_dbi" ) ); }
		catch( Exception e ) { }
		
		final List<Integer> rnd = dbi.getRandomsAndFree( 15 );
		
		final int sz = 10;
		
		final DbHelperData dbd = 
				new DbHelperData( "kzz_db", DbHelper.ENC_ISO_8859_2 );
		dbd.db_entry = "kzz";
		final DbHelperData hdb = DbHelper.load( BaseApplication.getContext(), dbd );
		
		final List<String> raw = new ArrayList<>();
		
		if( hdb != null ) {
			try {
				int last = 0;
				for( int i = 0; i < rnd.size(); i++ ) {
					final int off = rnd.get( i ).intValue();
					// skip is relative, so last tracks the reader position: end of the previous
					// line plus one terminator character, and offsets must be ascending. Example:
					// offsets 100 and 250 with a 40-char first line skip 100, then 250 - 141 =
					// 109.
					hdb.breader.skip( off - last );
					
					final String line = hdb.breader.readLine();					
					raw.add( line );
					
					last = off + line.length() + 1;
				}
			}
			catch( Exception e ) { hdb.close(); return null; }
			
			hdb.close();
			
			// Removing each pick keeps the questions distinct; a line that fails to decode or
			// parse is dropped, so fewer than 10 can be returned.
			for( int i = 0; i < sz; i++ ) {			
				int rndidx = RndSort.rnd.nextInt( raw.size() );
				
				final String pkzz = raw.get( rndidx );
				raw.remove( rndidx );
				
				try {
					final KoZnaZna kzz = 
							new KoZnaZna( DbHelper.en( pkzz, hdb.encoding ) );			
					questions.add( kzz );					
				}
				catch( Exception e ) { }
			}
		}
		
		return questions;
	}
	
	public KoZnaZna( final String in )
	{
		super( in );
		
		// Fields split on '~' are question, correct answer, then wrong answers; at least three
		// wrong answers are needed or tmp.get throws.
		final String[] r = in.split("\\~");		
		pitanje = r[0];
		
		int l = r.length;
		
		// options
		final List<KoZnaZnaA> tmp = new ArrayList<>();                                     
		for( int i = 2; i < l; i++ )                          
			tmp.add( new KoZnaZnaA( r[i], false ) );
		
		new CustomSort<KoZnaZnaA>().sortList( tmp );
		
		pitanja = new ArrayList<>();
		options = new KoZnaZnaA[4];		
				
		// Slot 0 always holds the correct answer, so the chosen order row decides where it
		// appears.
		options[0] = new KoZnaZnaA(  r[1], true );
		options[1] = tmp.get( 0 );
		options[2] = tmp.get( 1 );
		options[3] = tmp.get( 2 );
	}
	
	public void initOptions( int defLen )
	{
		// defLen 3 uses comb3 over slots 0..2 and leaves slot 3 out; any other value uses comb4,
		// so defLen must be at most 4. Each call appends to pitanja rather than replacing it.
		int[][] k = defLen == 3 ? comb3 : comb4;
		// Example: nextInt gives 100, 100 % 24 = 4 selects {0,2,1,3}, so the correct answer comes
		// first.
		int idx = (RndSort.rnd.nextInt( 12345 ) ) % k.length;
	
        for( int i = 0; i < defLen; i++ )
        	pitanja.add( options[ k[idx][i] ] );		
	}
	
	public List<KoZnaZnaA> pitanja() 
	{
		return pitanja;
	}
	
	public String pitanje()
	{
		return pitanje;
	}
	
	public KoZnaZnaA pitanja( final int index )
	{
		return pitanja.get( index );
	}
}
