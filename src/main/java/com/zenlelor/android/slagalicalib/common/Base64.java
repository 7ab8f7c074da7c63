/*
 * Base64 with the standard alphabet, built once in the static block. decode maps each character to
 * its 6-bit index and packs those bits into bytes according to the character's position modulo 4;
 * encode does the reverse, turning every 3 bytes into 4 characters and padding the final group
 * with "=".
 */
package com.zenlelor.android.slagalicalib.common;

/**
 * Base64 encoder class
 */
public class Base64
{
	/**
	 * Indexes 0 to 63 hold A-Z, a-z, 0-9, '+' and '/' in that order; charSet is the same table as
	 * a String, used for indexOf lookups.
	 */
	static byte [] encodeData = new byte[64];
	static String charSet = null;
	static
	{
	    byte b = 'A';
	    int idx = 0;
	    for ( ; ( ( b <= (byte) 'Z' ) ); b += 1 )
	      encodeData[idx++] = b;
	    for ( b = 'a' ; ( ( b <= (byte) 'z' ) ); b += 1 )
	      encodeData[idx++] = b;
	    for ( b = '0' ; ( ( b <= (byte) '9' ) ); b += 1 )
	      encodeData[idx++] = b;
	    encodeData[idx++] = '+';
	    encodeData[idx++] = '/';
	    // do not need the '='
	    
	    charSet = new String(encodeData);
	}

	private Base64() {}

	public static byte[] decode( String s )
	{
	    int padding = 0;
	    
	    if ( s.endsWith( "==" ) )
	      padding = 2;
	    else
	      if ( s.endsWith( "=" ) )
		padding = 1;

	    int l = s.length();

	    // The output length is 3 bytes for each group of 4 characters, minus the padding; for
	    // example, 8 characters ending in "==" give 3*2-2 = 4 bytes.
	    byte [] data = new byte[3 * ( ( l + 3 ) / 4 ) - padding];
	    byte [] single = new byte[1];

	    try
	    {
	      int dataIdx = 0;
	      for ( int charIdx = 0 ; charIdx < l ; charIdx++ )
	      {
	        char ch = s.charAt( charIdx );

	        int idx = charSet.indexOf(ch);
	        // '=' is not in charSet, so decoding stops at the padding; any other foreign
	        // character, such as a line break, stops it too.
	        if ( idx == -1 )
	          break;

	        // Positions 0 to 3 of a group supply bit slices 6, 2+4, 4+2 and 2+6 to three
	        // consecutive bytes; the & masks drop sign-extended bits.
	        int residue = ( charIdx % 4 );

	        switch( residue )
	        {
	          case 0:
	            single[0] = (byte) ( ( idx << 2 ) & 0xff );
	            data[dataIdx] = single[0];
	            break;

	          case 1:
	            single[0] = (byte) ( ( idx >> 4 ) & 0x3 );
	            data[dataIdx++] |= single[0];
	            single[0] = (byte) ( ( idx << 4 ) & 0xff );
	            data[dataIdx] = single[0];
	            break;

	          case 2:
	            single[0] = (byte) ( ( idx >> 2 ) & 0xf );
	            data[dataIdx++] |= single[0];
	            single[0] = (byte) ( ( idx << 6 ) & 0xff );
	            data[dataIdx] = single[0];
	            break;

	          case 3:
	            single[0] = (byte) ( idx & 0x3f );
	            data[dataIdx++] |= single[0];
	            break;
	        }
	      }
	    }
	    catch ( ArrayIndexOutOfBoundsException e )
	    {
	    }

	    return data;
	}

	public static String encode( String s )
	{
	    return encode( s.getBytes() );
	}

	public static String encode( byte [] data )
	{
	    return encode( data, 0, data.length );
	}

	public static String encode( byte [] data, int offset, int length )
	{
	    // Four characters are produced per started group of 3 bytes; for example, a length of 4
	    // gives (4+2)/3*4 = 8.
	    int l = ( length + 2 ) / 3 * 4;
	    byte [] ba = new byte[l];

	    byte chunk = 0;
	    int cnt = 0;
	    int out = 0;
	    byte prev = 0;

	    // cnt tracks the position within the current 3-byte group, and prev keeps the previous
	    // byte, whose low bits start the next character.
	    for ( int idx = offset, mark = offset + length ; idx < mark ; ++idx )
	    {
	      chunk = data[idx];

	      ++cnt;

	      switch( cnt )
	      {
	        case 1:
	          ba[out++] = encodeData[((chunk>>2)&0x3F)];
	          break;

	        case 2:
	          ba[out++] = encodeData[((prev<<4)&0x30)|((chunk>>4)&0xF)];
	          break;

	        case 3:
	          ba[out++] = encodeData[((prev<<2)&0x3C)|((chunk>>6)&0x3)];
	          ba[out++] = encodeData[(chunk&0x3F)];
	          cnt = 0;
	          break;
	      }
	      prev = chunk;
	    }

	    // pad the last incomplete group
	    switch( cnt )
	    {
	        // One leftover byte gives one data character plus "=="; two leftover bytes give two
	        // data characters plus "=", which fills out the final 4 characters.
	        case 1:
	          ba[out] = encodeData[(prev<<4)&0x30];
	          ba[out+1] = (byte) '=';
	          ba[out+2] = (byte) '=';
	          break;

	        case 2:
	          ba[out] = encodeData[(prev<<2)&0x3C];
	          ba[out+1] = (byte) '=';
	          break;
	    }

	    return new String( ba );
	}
}
