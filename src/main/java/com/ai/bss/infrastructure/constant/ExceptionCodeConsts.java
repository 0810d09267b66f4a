/*
 * Defines the general error codes 10010 to 10015 for server faults and for bad, missing, overlong
 * or badly formatted parameters, just above the 10001 to 10005 authentication codes.
 */
package com.ai.bss.infrastructure.constant;

public class ExceptionCodeConsts {

	/**
	 * 服务器异常（接口不可用、异常未捕获等）
	 */
	public static final String SERVER_EXCEPTION = "10010";
	
	/**
	 * 非法请求，如序列化失败、请求中含有非法脚本或SQL等
	 */
	public static final String ILLEGAL_REQUEST = "10011";
	
	/**
	 * 传入的参数有误或不合法
	 */
	public static final String INCORRECT_PARAMETER = "10012";
	
	/**
	 * 缺失必要参数
	 */
	public static final String PARAMETER_EXPECTED = "10013";
	
	/**
	 * 超过长度限制
	 */
	public static final String EXCEED_LENGTH_LIMIT = "10014";
	
	/**
	 * 格式不合法
	 */
	public static final String INCORRECT_FORMAT = "10015";

}
