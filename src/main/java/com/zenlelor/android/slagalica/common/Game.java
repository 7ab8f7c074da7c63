/*
 * Lists six games, each with a fixed numeric id from 1 to 6 that getId returns.
 */
package com.zenlelor.android.slagalica.common;

public enum Game {
	Slagalica(1),
	Numbermind(2),
	Spojnice(3),
	Mastermind(4),
	KoZnaZna(5),
	Asocijacije(6);
	
	int id;
	private Game(int id) {
		this.id = id;
	}
	
	public int getId() {
		return this.id;
	}				
}
