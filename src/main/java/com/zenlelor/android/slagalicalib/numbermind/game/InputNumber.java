/*
 * Tags an integer as a number token and prints it as its value through StringHelper.
 */
package com.zenlelor.android.slagalicalib.numbermind.game;

import strings.StringHelper;

public class InputNumber extends InputSymbol {
		public InputNumber(int value) {
			super(INPUT_NUMBER, value); 
		}
		
		public String toString() {
			return StringHelper.buildString(new StringBuilder(), value, "");
		}
	}
