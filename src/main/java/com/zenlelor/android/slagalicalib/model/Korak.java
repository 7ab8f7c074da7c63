/*
 * Splits a '|'-separated line into list. load does not read a database; it returns one built from
 * a fixed Cyrillic string of eight fields.
 */
package com.zenlelor.android.slagalicalib.model;

public class Korak extends BaseModel
{
	public String[] list = new String[8];
	
	public Korak( final String in )
	{
		super( in );
		list = in.split( "\\|" );		
	}
	
	public static Korak load() 
	{
		return new Korak( 
				"Има своју школу.|" +
				"Има своју технику.|" +
				"У књизи Светозара Марковића иде уз мишљење?|" +
				"Може бити уз пратњу.|" +
				"Може бити а капела.|" +
				"Може бити у дуету.|" +
				"Може бити хорско.|" +
				"Певање" );
	}
}
