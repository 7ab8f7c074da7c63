/*
 * Records each activation of one BoosterType as a time and cost pair, in insertion order. data()
 * returns the live list, so callers see later adds and can change it.
 */
package com.zenlelor.android.slagalicalib.common.boosters;

import java.util.ArrayList;
import java.util.List;

public class BoosterActivated {
	public class Data {
		/* package */ final long time;
		/* package */ final int cost;

		public Data(long time, int cost) {
			this.time = time;
			this.cost = cost;
		}
	}

	private final BoosterType type;
	public BoosterActivated(BoosterType type) {
		this.type = type;
		data = new ArrayList<Data>();
	}
	
	private List<Data> data;

	public void add(long time, int cost) {
		data.add(new Data(time, cost));
	}

	public List<Data> data() { return data; }
}
