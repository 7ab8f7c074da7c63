/*
 * Holds result entries with a last-update time that goes stale after ten minutes; ResultType gives
 * each period a short string code.
 */
package com.zenlelor.android.slagalica.common;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class ResultList {
	public enum ResultType {
		day("d"),
		hour48("h48"),
		week("w"),
		month("m");

		public final String web_val;
		
		ResultType(String webval) {
			this.web_val = webval;
		}
	}
	
	public List<ResultEntry> entries;
	public long lastUpdated;
	
	public ResultList() {
		this.entries = new ArrayList<ResultEntry>();
		// Starts at a fixed past instant, so a new list reports expired until markUpdated is
		// called.
		this.lastUpdated = new GregorianCalendar(2015,1,1).getTimeInMillis();
	}
	
	public boolean isExpired() {
		long now = new GregorianCalendar().getTimeInMillis();
		// Integer division drops milliseconds: 600999 ms gives 600 s, still fresh, and only 601 s
		// or more counts as expired.
		long fDiffInSec = (now  - this.lastUpdated)/1000;			
		
		return fDiffInSec > 10 * 60; // after 10 minutes
	}
	
	public void markUpdated() {
		this.lastUpdated = new GregorianCalendar().getTimeInMillis();
	}
}
