/*
 * Gathers result codes and messages, CSV separators, date patterns, organisation type names, a
 * charset and a JSON content type as constants in a class that cannot be instantiated.
 */
package com.ai.bss.infrastructure.constant;

public class CommonConsts {

	public static final String RESULT_CODE_SUCCESSFUL = "0";
	
	public static final String RESULT_CODE_FAILED = "1";
	
	public static final String RESULT_MSG_SUCCESSFUL = "成功";
	
	public static final String RESULT_MSG_FAILED = "失败";
	
	public static final String CSV_COLUMN_SEPARATOR = ",";
	
	/**
	 * String.split reads this pipe as regex alternation, so it must be quoted there.
	 */
	public static final String CSV_COLUMN_SEPARATOR2 = "|";
	public static final String CSV_COLUMN_SEPARATOR3 = "~@~";
	
	private static final int DEFAULT_PAGE_SIZE = 10;
	
	public static final String CSV_RN = "\r\n";
	
	/**
	 * Rounded gap between 1.0 and the next larger double, usable as a tolerance when comparing
	 * doubles.
	 */
	public static final double EPSILON = 2.2204E-16;
	
	/**
	 * Gives eight date digits, an underscore, then six digits of 24-hour time.
	 */
	public static final String DATE_FORMAT_YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss";
	
	public static final String DATE_FORMAT_YYYYMM = "yyyyMM";
	
	public static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
	
	public static final String RESULT_MSG_CREATE_CSV_FAILED = "生成csv文件失败";
	
	public static final String USPA_ORG_TYPE_PLATFORM_ORG = "PLATFORM_ORG";
	
	public static final String USPA_ORG_TYPE_INDUSTRY_ORG = "INDUSTRY_ORG";
	
	public static final String USPA_ORG_TYPE_CUSTOMER_ORG = "CUSTOMER_ORG";

	public static final String CHARSET_UTF8 = "UTF-8";

	public static final String HTTP_CONTENT_TYPE_JSON = "application/json; charset=utf-8";
	
	private CommonConsts() {
	}

}
