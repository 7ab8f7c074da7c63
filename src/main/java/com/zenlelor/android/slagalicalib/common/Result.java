/*
 * Holds one results entry and converts it to and from a text form whose fields are joined by =%=.
 */
package com.zenlelor.android.slagalicalib.common;

public class Result {

	public final int sId;
	public final String nick_name;
	public final String value;
	public final String link;
	public final int preview;
	public final int color;
	

	public Result(int sId, String nick_name, String value, int preview, int color, String link) {
		this.sId = sId;
		this.nick_name = nick_name;
		this.value = value;
		this.preview = preview;
		this.color = color;
		this.link = link;
	}

	public static Result fromString(String val) {
		if (val == null) return null;
		String arr[] = val.split("=%=");
		if (arr == null || arr.length < 4) return null;
		
		return new Result(
						  Utils.parseInt(arr[0], 0), 
						  arr[1], 
						  arr[2],
						  Utils.parseInt(arr[3], 0), 
						  Utils.parseInt(arr[4], 0),
						  null);
	}
	
	/**
	 * Writes sId, nick name, value, preview and color but not link; for example 7, nick, 120, 1, 2
	 * gives 7=%=nick=%=120=%=1=%=2, and fromString reads the fields back in the same order with
	 * link null.
	 */
	public static String getString(Result val) {
		return String.format("%d=%%=%s=%%=%s=%%=%d=%%=%d", 
				val.sId, 
				val.nick_name, 
				val.value, 
				val.preview, 
				val.color);
	}
}
