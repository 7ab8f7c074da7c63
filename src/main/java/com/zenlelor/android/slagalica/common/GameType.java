/*
 * Lists play modes with numeric ids, finds a mode by its id and gives each mode a display label.
 */
package com.zenlelor.android.slagalica.common;

public enum GameType {
	None(-1),
	Training(0),
	Normal(1),
    Bluetooth(2);
	
	private int id;
	private GameType(int id) {
		this.id = id;
	}
	
	public int getId() {
		return this.id;
	}
	
	/**
	 * Scans every value in turn and returns null when no mode has the id, e.g. fromId(5).
	 */
	public static GameType fromId(int id) {
		for (GameType e : GameType.values()) {
			if (e.id == id) {
				return e;
			}	
		}
		return null;
	}
	
	public static String getDisplayName(GameType type) {
		if (type == Training) {
			return "Trening igra";
		}

        if (type == Bluetooth) {
            return "Bluetooth igra";
        }
			
		return "Igra";
	}
}
