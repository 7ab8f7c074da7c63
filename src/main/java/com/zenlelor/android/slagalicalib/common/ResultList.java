/*
 * Keeps a list of results together with the time it was last refreshed.
 */
package com.zenlelor.android.slagalicalib.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ResultList {
	public enum ResultType {
		day("d"), hour48("h48"), week("w"), month("m");
		public final String web_val;
		ResultType(String val) {
			this.web_val = val;
		}
	}


	public List<Result> list = new ArrayList<Result>();
	/**
	 * Starts at a fixed past time, so the first canUpdate call returns true.
	 */
	public long lastUpdate = new GregorianCalendar(2015, 1, 1).getTimeInMillis();

	public boolean canUpdate() {
		Calendar calendar = new GregorianCalendar();

		long diff = calendar.getTimeInMillis() - lastUpdate;
		// True only after more than 600 whole seconds: 601 s gives true, while 600.9 s divides
		// down to 600 and gives false.
		if (diff / 1000 > 600)
			return true;
		else
			return false;
	}

	public void updateTime() {
		lastUpdate = new GregorianCalendar().getTimeInMillis();
	}
}
