/*
 * Lists the booster kinds, each with a fixed usage limit. The static cost(id) gives 2 to the power
 * id, so cost(3) is 8; it does not depend on any constant.
 */
package com.zenlelor.android.slagalicalib.common.boosters;

public enum BoosterType {

	Time_5sec(3),
	Validation(4),
	SKO_SafeField(1),
	KZZ_50(2),
	KZZ_DoubleDip(2),
	KZZ_JumpQuestion(3);


	public static int cost(int id) {
		int rez = ((int)Math.pow(2, id));
		return rez;
	}

	private int usageLimit;
	private BoosterType(int usage_limit) {
		usageLimit = usage_limit;
	}

	public int usageLimit() {
		return usageLimit;
	}
}
