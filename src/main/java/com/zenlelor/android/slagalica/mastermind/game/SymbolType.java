/*
 * Lists board symbols: Empty has id -1 and S1 to S6 have ids 0 to 5. A static list keeps the
 * non-empty symbols in declaration order for access by index.
 */
package com.zenlelor.android.slagalica.mastermind.game;

import java.util.ArrayList;
import java.util.List;

public enum SymbolType {
	Empty(-1),
	S1(0),
	S2(1),
	S3(2),
	S4(3),
	S5(4),
	S6(5);

	private static List<SymbolType> nonEmptySymbols = new ArrayList<SymbolType>();

	static {
		for (SymbolType symbol : SymbolType.values()) {
			if (symbol != Empty) {
				nonEmptySymbols.add(symbol);
			}
		}
	}

	private int id;
	private SymbolType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return this.id;
	}
	
	public static SymbolType fromId(int id) {
		for (SymbolType e : SymbolType.values()) {
			if (e.id == id) {
				return e;
			}	
		}
		return null;
	}

	public static int getNonEmptyCount() {
		return nonEmptySymbols.size();
	}

	public static SymbolType getNonEmpty(int index) {
		return nonEmptySymbols.get(index);
	}
}
