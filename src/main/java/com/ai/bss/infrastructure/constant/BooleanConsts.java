/*
 * Holds lowercase true and false text, matching what Boolean.toString returns.
 */
package com.ai.bss.infrastructure.constant;

public class BooleanConsts {

	public static final String TRUE = "true";
	
	public static final String FALSE = "false";

}
