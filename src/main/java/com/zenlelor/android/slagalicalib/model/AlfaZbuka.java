/*
 * Defines the thirty letters of the word game, each with a storage character, a Latin glyph, a
 * Cyrillic glyph, a per-game cap and a draw weight, plus two mutable counters that are effectively
 * global because enum constants are singletons. rndAlfaZbuka draws letters with probability
 * proportional to weight over the letters array. init clears both counters on every letter before
 * a game. findByLetter and getLetter map a storage character back to a constant or to its display
 * text.
 */
package com.zenlelor.android.slagalicalib.model;

public enum AlfaZbuka
{
	A( 'A', 'A', 'А', 5, 1391 ), 
	B( 'B', 'B', 'Б', 3, 226 ), 
	V( 'V', 'V', 'В', 3, 549 ), 
	G( 'G', 'G', 'Г', 3, 243 ), 
	D( 'D', 'D', 'Д', 3, 382 ),
	_1( '1', 'Đ', 'Ђ', 2, 42  ), 
	E( 'E', 'E', 'Е', 5, 1096 ), 
	_2( '2', 'Ž', 'Ж', 2, 106 ), 
	Z( 'Z', 'Z', 'З', 3, 323 ), 
	I( 'I', 'I', 'И', 5, 1257 ), 
	J( 'J', 'J', 'Ј', 3, 306 ), 
	K( 'K', 'K', 'К', 3, 495 ), 
	L( 'L', 'L', 'Л', 3, 545 ), 
	Q( 'Q', 'Q', 'Љ', 2, 115 ), 
	M( 'M', 'M', 'М', 4, 570 ), 
	N( 'N', 'N', 'Н', 4, 918 ), 
	W( 'W', 'W', 'Њ', 2, 140 ), 
	O( 'O', 'O', 'О', 4, 1104 ), 
	P( 'P', 'P', 'П', 3, 559 ), 
	R( 'R', 'R', 'Р', 3, 904 ), 
	S( 'S', 'S', 'С', 3, 620 ), 
	T( 'T', 'T', 'Т', 4, 686 ),
	_3( '3', 'Ć', 'Ћ', 2, 107 ), 
	U( 'U', 'U', 'У', 5, 648 ), 
	F( 'F', 'F', 'Ф', 2, 41 ), 
	H( 'H', 'H', 'Х', 2, 106 ), 
	C( 'C', 'C', 'Ц', 3, 152 ), 
	Y( 'Y', 'Č', 'Ч', 2, 211 ), 
	X( 'X', 'X', 'Џ', 2, 5 ), 
	_4( '4', 'Š', 'Ш', 3, 245 ),
	;
	
	/**
	 * Storage character compared by findByLetter and getLetter; it differs from lat for five
	 * constants (the four digit ones and Y).
	 */
	public final char latDb;
	public final char lat;
	public final String cir_s;
	public final String lat_s;
	
	public final int max_count; // max mogucih pojavljivanja slova u jednoj igri
	public int count;  // broj pojavljivanja slova
	public int count2; // broj pojavljivanja u jednoj rundi
	public final int weight; // tezina u odnosu na tezinu celog bloka
	private static final int MAX_WEIGHT = 10000;
	
	/**
	 * Lists every constant exactly once; its order fixes which weight range each letter owns in
	 * rndAlfaZbuka, and init resets exactly these.
	 */
	public static final AlfaZbuka[] letters = new AlfaZbuka[]{
		AlfaZbuka.Q, AlfaZbuka.W, AlfaZbuka.E, AlfaZbuka.R, AlfaZbuka.T,
		AlfaZbuka.Z, AlfaZbuka.U, AlfaZbuka.I, AlfaZbuka.O, AlfaZbuka.P,
		AlfaZbuka._4,AlfaZbuka._1,AlfaZbuka.A, AlfaZbuka.S, AlfaZbuka.D,
		AlfaZbuka.F, AlfaZbuka.G, AlfaZbuka.H, AlfaZbuka.J, AlfaZbuka.K,
		AlfaZbuka.L, AlfaZbuka.Y, AlfaZbuka._3,AlfaZbuka._2,AlfaZbuka.X,
		AlfaZbuka.C, AlfaZbuka.V, AlfaZbuka.B, AlfaZbuka.N, AlfaZbuka.M,
		};
	
	/**
	 * Storage character XORed with DbHelper.LITE_ENC_KEY, read once when this enum initializes, so
	 * later changes to that non-final key do not reach it; with key 5, 'A' (0x41) becomes 0x44.
	 */
	public final char enc;
	
	private AlfaZbuka( char la, char ls, char l, int max_count, int weight ) {
		latDb = la;
		lat = ls;
		
		this.max_count = max_count;
		this.weight = weight;
		
		cir_s = String.valueOf(l);
		// Only X, Q and W get two-letter Latin text; every other constant uses lat as a
		// one-character string.
		switch( lat ) {
		case( 'X' ): lat_s = "Dž"; break;
		case( 'Q' ): lat_s = "Lj"; break;
		case( 'W' ): lat_s = "Nj"; break;
		default: lat_s = String.valueOf( lat );
		}
		
		// Lite enc
		enc = (char) (latDb ^ DbHelper.LITE_ENC_KEY);
	}
	
	public static void init() {
		for( AlfaZbuka e : letters ) {
			e.count = 0;
			e.count2 = 0;
		}
	}
	
	/**
	 * Starts the per-round counter from the game total.
	 */
	public void reinit() {
		count2 = count;
	}
	
	/** Picks a random letter, weighted by each letter's weight. */
	public static AlfaZbuka rndAlfaZbuka() {
		// tz is in 0..total-1. Letters own consecutive ranges in letters order, so Q takes 0..114 and
		// W takes 115..254.
		int total = 0;
		for( AlfaZbuka a : letters ) total += a.weight;
		int tz = (int)(Math.random() * total);
		int tz2 = 0;
		
		for( AlfaZbuka a : letters ) {
			// Example: tz = 120 fails Q (120 < 115 is false), tz2 becomes 115, then 120 < 255
			// returns W.
			if( tz < tz2 + a.weight ) return a;
			tz2 += a.weight;
		}
		
		return letters[0];
	}
	
	/**
	 * Linear scan on latDb; returns null when no constant matches, so callers must check.
	 */
	public static AlfaZbuka findByLetter( char l ) {
		for( AlfaZbuka a : letters ) {
			if( a.latDb == l ) return a;
		}
		return null;
	}
	
	/**
	 * Same scan as findByLetter but returns Cyrillic or Latin display text, and an empty string
	 * when nothing matches.
	 */
	public static String getLetter( char l, boolean cyr ) {
		for( AlfaZbuka a : letters ) {
			if( a.latDb == l ) 
				return cyr ? a.cir_s : a.lat_s;
		}
		return "";
	}
}
