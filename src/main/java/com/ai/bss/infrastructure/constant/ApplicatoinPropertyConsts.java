/*
 * Names the application property key bss.mock.enable as one shared string constant.
 */
package com.ai.bss.infrastructure.constant;

public class ApplicatoinPropertyConsts {

	public static final String BSS_MOCK_ENABLE = "bss.mock.enable";
	
}
