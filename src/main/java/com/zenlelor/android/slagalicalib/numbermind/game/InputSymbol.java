/*
 * Holds one input entry as a type code, number or operation, plus an integer value, and equal
 * matches both fields.
 */
package com.zenlelor.android.slagalicalib.numbermind.game;

public class InputSymbol {
		public static final int INPUT_NUMBER=1;
		public static final int INPUT_OPERATION=2;

		public int type;
		public int value;
		
		public InputSymbol(int type, int value) {
			this.type=type;
			this.value=value;
		}
		
		public boolean equal(int type, int value) {
			return this.type==type && this.value==value; 
		}
		
	}
