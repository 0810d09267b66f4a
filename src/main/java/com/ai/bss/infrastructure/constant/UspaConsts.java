/*
 * Holds three exact-case parameter names: userCode, passWord and vercode.
 */
package com.ai.bss.infrastructure.constant;

public class UspaConsts {

	public static final String USER_CODE = "userCode";
	public static final String PASSWORD = "passWord";
	public static final String VER_CODE = "vercode";

}
