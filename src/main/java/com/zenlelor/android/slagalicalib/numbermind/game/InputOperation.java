/*
 * Marks an input token as an operation whose value codes 0 to 5 toString prints as +, -, :, *, (
 * and ).
 */
package com.zenlelor.android.slagalicalib.numbermind.game;

public class InputOperation extends InputSymbol {
		public static final int OPERATION_PLUS=0;
	 	public static final int OPERATION_MINUS=1;
	 	public static final int OPERATION_PODELJENO=2;
	 	public static final int OPERATION_PUTA=3;
	 	public static final int OPERATION_OZ=4;
	 	public static final int OPERATION_ZZ=5;

		public InputOperation(int value) {
			super(INPUT_OPERATION, value); 
		}
		
		public String toString() {
			switch(value) {
			case OPERATION_PLUS: return "+";
			case OPERATION_MINUS: return "-";
			case OPERATION_PODELJENO: return ":";
			case OPERATION_PUTA: return "*";
			case OPERATION_OZ: return "(";
			case OPERATION_ZZ: return ")";
			}
			// Codes outside 0 to 5 use the inherited toString, which InputSymbol does not
			// override.
			return super.toString();
		}
}
