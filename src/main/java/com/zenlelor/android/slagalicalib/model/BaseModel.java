/*
 * Base for parsed records, keeping the raw line each was built from.
 */
package com.zenlelor.android.slagalicalib.model;

public class BaseModel
{
	protected String strLine;

	public BaseModel( final String in )
	{
		strLine = in;
	}
	
	public String strLine() 
	{
		return strLine;
	}
}
