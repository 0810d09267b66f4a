/*
 * Maps four specification kinds to codes "1" to "4", read back with getCode.
 */
package com.ai.bss.infrastructure.enums;

public enum SpecificationTypeEnum {
	VIEW_MODEL("1"),
	RESOURCE("2"),
	FUNCTION("3"),
	SERVICE("4");
	
	private String code;

	private SpecificationTypeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
}
