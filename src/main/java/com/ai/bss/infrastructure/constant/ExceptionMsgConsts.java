/*
 * Provides fixed Chinese error messages and builders that join a caller-given name to a fixed
 * message.
 */
package com.ai.bss.infrastructure.constant;

public class ExceptionMsgConsts {

	public static final String PARAM_NOT_NULL = "参数不得为空!";
	
	public static final String SERVER_EXCEPTION = "服务异常";
	
	public static String paramNotExist(String arg) {
		return arg + "不存在或没权限！";
	};
	
	public static String paramNotNull(String arg) {
		return arg + "不得为空！";
	};
	
	public static String paramNotPermissions(String arg) {
		return "没有该" + arg + "的操作权限！";
	};
	
	public static String duplicateParam(String arg) {
		return arg + "已存在！";
	};
	
	public static String illegalParam(String arg) {
		return arg + "不合法！";
	};
	
	/**
	 * Both parts are joined as given, so requiredLength("code", "6") yields code长度必须是6位数字!; a null
	 * argument becomes the text null.
	 */
	public static String requiredLength(String arg,String length) {
		return arg + "长度必须是"+ length +"位数字!";
	};

}
