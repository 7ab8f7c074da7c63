/*
 * Random helpers for a round: one picks a letter for a board slot under count limits, the other
 * picks a number by type.
 */
package com.zenlelor.android.slagalicalib.model;

public class DbCore
{
	/**
	 * Redraws until a letter is below its max_count and differs from the letters at pos-1 and
	 * pos-2 (clamped at 0); count is only read here, never updated.
	 */
	public static AlfaZbuka getAlfaZbukaValue( final SlagalicaPS mr, final int pos )
	{
		AlfaZbuka az = null;
		do 
		{
			boolean condition = false;
			az = AlfaZbuka.rndAlfaZbuka();
			if( az.count >= az.max_count ) {
				az = null;
				continue;
			}
			
			int range = 2;
			int i = pos - 1;
			int min = pos - range;
			if (min < 0) min = 0; 

			// reject a letter equal to one of the previous two
			for( ; i >= min; i-- )
			{						
				if( mr.getByOrder( i ) == az ) {
					condition = true;
					break;
				}
			}
			
			if( condition == true ) az = null;
		}
		while( az == null );
		return az;
	}

	public static int getRandomNumber( final int type )
	{
		switch( type ) 
		{
			// With nextInt(n) in 0..n-1, type 4 gives 10, 15 or 20; type 5 gives 25, 50, 75 or
			// 100; any other type gives 1 to 9.
			case 4: return (RndSort.rnd.nextInt( 3 )) * 5 + 10;
			case 5: return (RndSort.rnd.nextInt( 4 ) + 1) * 25;
			default:return RndSort.rnd.nextInt( 9 ) + 1;
		}
	}
}
