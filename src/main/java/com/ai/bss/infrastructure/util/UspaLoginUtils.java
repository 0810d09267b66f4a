/*
 * Sends login, menu, operator-creation, password and role-binding requests to a USPA service over
 * HTTP. login stores each account's session cookie, organisation code and user code in static
 * synchronized maps keyed by the login name, and the other operations send that cookie as a
 * request header. Each request needs a non-empty body that parses as JSON, and a CODE of "0". On a
 * non-zero CODE with MESSAGE "NOLOGIN", most operations log in again and repeat themselves
 * recursively. loginIotSec is a separate token-based login that stores nothing in the maps.
 */
package com.ai.bss.infrastructure.util;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.constant.ExceptionCodeConsts;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.ai.bss.infrastructure.constant.UspaConsts;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class UspaLoginUtils {

	private static final Logger log = LoggerFactory.getLogger(UspaLoginUtils.class);
	/**
	 * Holds the URL given to the most recent login or loginIotSec call.
	 */
	private static String loginUrl;
	// userCode、orgCode、cookie按登录账号保存，各账号使用自己的会话
	private static final Map<String, String> userCode = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * Display name from the most recent successful login; unlike the maps, it is one value shared
	 * by all accounts.
	 */
	private static String userName;
	private static final Map<String, String> orgCode = Collections.synchronizedMap(new HashMap<String, String>());//所属部门id
	/**
	 * Value has the form "session_id=<id>; sign=<sign>"; a null or empty entry makes
	 * getUserMenuList log in before its request.
	 */
	private static final Map<String, String> cookie = Collections.synchronizedMap(new HashMap<String, String>());
	/**
	 * USPA系统登录
	 *
	 * @param uspaLoginUrl
	 * @param userName
	 * @param passWord
	 * @param uspaLoginVerCode 验证码
	 * @return
	 */
	public static String login(String uspaLoginUrl, String userName, String passWord, String uspaLoginVerCode) {
		loginUrl = uspaLoginUrl;
		String returnStr = "";
		Map<String, String> data = new HashMap<String, String>();
		data.put(UspaConsts.USER_CODE, userName);
		data.put(UspaConsts.PASSWORD, passWord);
		data.put(UspaConsts.VER_CODE, uspaLoginVerCode);
		String userInfo = "";
		try {
			// The credentials and verification code are posted as form data under the UspaConsts
			// keys.
			userInfo = HttpServiceUtil.sendPost(uspaLoginUrl, data, Charset.forName("UTF-8"));
			// the response carries the session id and sign, so its body is not logged
			log.info("############################ login   userInfo received");
			// An empty body and a body fastjson cannot turn into an object both end as
			// SERVER_EXCEPTION.
			if (StringUtils.isEmpty(userInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userJson = JSONObject.parseObject(userInfo);
			if (userJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			String code = userJson.getString("CODE");
			// CODE must be exactly the string "0"; any other value, or a missing CODE, raises with
			// the server's MESSAGE as the text.
			if (!"0".equals(code)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, userJson.getString("MESSAGE"));
			}
			returnStr = userJson.getString("RESULT");
			// RESULT is itself a JSON string, so it is parsed a second time to reach the session
			// id, sign and account fields.
			JSONObject uspaInfoJson = JSONObject.parseObject(returnStr);
			String sessionId = uspaInfoJson.getString("GLOBAL_SESSION_ID");
			String sign = uspaInfoJson.getString("GLOBAL_SIGN");
			// Here userName is the parameter, which shadows the static field (hence the
			// class-qualified write below), so a login as "admin" stores its cookie, org code and
			// user code under "admin".
			orgCode.put(userName, uspaInfoJson.getString("ORGANIZE_CODE"));//所属部门编码
			UspaLoginUtils.userName = uspaInfoJson.getString("NAME");//姓名
			userCode.put(userName, uspaInfoJson.getString("CODE"));//登录账号
			cookie.put(userName, "session_id=" + sessionId + "; sign=" + sign);
		} catch (BaseException e) {
			// Rewraps any BaseException with the SERVER_EXCEPTION code, keeping only its message;
			// other runtime exceptions pass through unchanged.
			throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, e.getMessage());
		}
		// Returns the whole raw response body, not just RESULT.
		return userInfo;
	}

	/**
	 * Logs in to a second service, then fetches the user's profile with the returned access token
	 * and adds the token to it.
	 */
	public static String loginIotSec(String uspaLoginUrl, String userInfoUrl,String userName, String passWord, String uspaLoginVerCode) {
		loginUrl = uspaLoginUrl;
		Map<String, String> data = new HashMap<String, String>();
		data.put(UspaConsts.USER_CODE, userName);
		data.put(UspaConsts.PASSWORD, passWord);
		data.put(UspaConsts.VER_CODE, uspaLoginVerCode);
		String userInfo = "";
		JSONObject userJsonObj = new JSONObject();
		try {
			// Username and password are URL-encoded into the query string while the verification
			// code is appended as is; the same fields are also sent as the post data.
			String url = uspaLoginUrl+"?username="+URLEncoder.encode(userName, StandardCharsets.UTF_8)+"&password="+URLEncoder.encode(passWord, StandardCharsets.UTF_8)+"&code="+uspaLoginVerCode+"&saveLogin:false";
			userInfo = HttpServiceUtil.sendPost(url, data, Charset.forName("UTF-8"));
			// the response carries the access token, so its body is not logged
			log.info("############################ login   userInfo received");
			if (StringUtils.isEmpty(userInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userJson = JSONObject.parseObject(userInfo);
			if (userJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			String code = userJson.getString("code");
			// This service signals success with "200" under a lowercase "code", though the error
			// text is still read from uppercase "MESSAGE".
			if (!"200".equals(code)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, userJson.getString("MESSAGE"));
			}
			String accessToken = userJson.getString("result");
			Map<String, String> headerMap = new HashMap<String, String>();
			headerMap.put("accessToken",accessToken);
			// The token from "result" goes in an "accessToken" header, and the profile response is
			// decoded with the platform default charset.
			String responseStr = HttpServiceUtil.sendGet(userInfoUrl, headerMap, Charset.defaultCharset());
			userJsonObj = JSONObject.parseObject(responseStr);
			// The response must hold a "data" object; the token is put into it so the caller
			// receives profile and token together.
			userJsonObj.getJSONObject("data").put("accessToken",accessToken);
		} catch (BaseException e) {
			throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, e.getMessage());
		}
		return userJsonObj.toString();
	}

	/**
	 * 获取USPA系统用户菜单清单
	 *
	 * @param uspaLoginUrl
	 * @param userName
	 * @param passWord
	 * @param uspaLoginVerCode
	 * @param uspaProcessUrl
	 * @return
	 */
	public static String getUserMenuList(String uspaLoginUrl, String userName, String passWord, String uspaLoginVerCode,
			String uspaProcessUrl) {
		// Lazily logs in when no cookie is stored for this account; the header, root_module and
		// user code below all come from that login.
		if (StringUtils.isEmpty(cookie.get(userName))) {
			login(uspaLoginUrl, userName, passWord, uspaLoginVerCode);
		}
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Cookie",cookie.get(userName));
		Map<String, String> data = new HashMap<String, String>();
		data.put("init_method", "com.wframe.usermanager.services.impl.QueryMenuByUser");
		data.put("root_module", orgCode.get(userName));
		data.put(UspaConsts.USER_CODE, userCode.get(userName));
		String userMenuInfo = "";
		try {
			userMenuInfo = HttpServiceUtil.sendPost(uspaProcessUrl, data, Charset.forName("UTF-8"),headerMap);
			if (StringUtils.isEmpty(userMenuInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userMenuJson = JSONObject.parseObject(userMenuInfo);
			if (userMenuJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			String code = userMenuJson.getString("CODE");
			// Only the NOLOGIN case logs in and repeats the query, with the repeat's body
			// replacing this one; any other non-zero CODE returns the error body as it is.
			if (!"0".equals(code) && "NOLOGIN".equals(userMenuJson.getString("MESSAGE"))) {
				login(uspaLoginUrl, userName, passWord, uspaLoginVerCode);
	    	    userMenuInfo = getUserMenuList(uspaLoginUrl, userName, passWord, uspaLoginVerCode,uspaProcessUrl);			         
			}
		} catch (BaseException e) {
			// 出错时返回已收到的菜单信息
		}
		// No failure is signalled to the caller, so an empty string means the request or its
		// checks failed before a body arrived.
		return userMenuInfo;
	}

	/**
	 * 创建uspa用户
	 *
	 * @param uspaLoginUrl
	 * @param userName
	 * @param passWord
	 * @param uspaLoginVerCode
	 * @param userOperatorDto
	 * @param uspaCreateOperatorUrl
	 * @return
	 */
	public static String createOperator(String uspaLoginUrl, String userName, String passWord, String uspaLoginVerCode,
			String userOperatorDto, String uspaCreateOperatorUrl) {
		Map<String, String> headerMap = new HashMap<String, String>();
		// Reads whatever cookie is stored without logging in first; if the server answers NOLOGIN,
		// the branch below logs in and repeats the call.
		headerMap.put("Cookie",cookie.get(userName));
		Map data = new HashMap();
		String userInfo = "";
		try {
			data.put("validation_method","com.wframe.usermanager.services.valid.OperatorCreateValidator");
            // The operator DTO string is parsed and sent as a nested JSON object under ins_value,
            // beside the server-side validator name.
            JSONObject userOperatorJson = JSONObject.parseObject(userOperatorDto);
            data.put("ins_value",userOperatorJson);	
			userInfo = HttpServiceUtil.sendPost(uspaCreateOperatorUrl, data, Charset.forName("UTF-8"), headerMap);
			if (StringUtils.isEmpty(userInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userInfoJson = JSONObject.parseObject(userInfo);
			if (userInfoJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			String code = userInfoJson.getString("CODE");
			// A non-zero CODE other than NOLOGIN leaves userInfo as the error body, which is
			// returned to the caller.
			if (!"0".equals(code)) {
				String  message = userInfoJson.getString("MESSAGE");	
				if ("NOLOGIN".equals(message)) {
					login(uspaLoginUrl, userName, passWord, uspaLoginVerCode);
					userInfo = createOperator(uspaLoginUrl, userName, passWord, uspaLoginVerCode,userOperatorDto,uspaCreateOperatorUrl);					
				}
			} 
		} catch (BaseException e) {
			// After logging, returns whatever body was received, possibly an empty string.
			log.error("创建uspa用户失败");
		}
		return userInfo;
	}

	/**
	 * 修改密码
	 *
	 * @param uspaLoginUrl
	 * @param userName
	 * @param passWord
	 * @param uspaLoginVerCode
	 * @param changeUserId
	 * @param oldPassWord
	 * @param newPassWord
	 * @param changePasswordUrl
	 * @return
	 */
	public static String changePassWord(String uspaLoginUrl, String userName, String passWord, String uspaLoginVerCode,
			String changeUserId, String oldPassWord, String newPassWord, String changePasswordUrl) {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Cookie",cookie.get(userName));
		Map data = new HashMap();
		String userInfo = "";
		String resultCode = "";
		try {
			data.put("validation_method","com.wframe.usermanager.services.valid.OperatorUpdatePasswordValidator");
            Map updValueMap = new HashMap();
            // PASSWORD is the new password, RECENT_PASSWORD the old one, and CHG_PASSWD_FLAG is
            // fixed at "1".
            updValueMap.put("PASSWORD",newPassWord);
            updValueMap.put("RECENT_PASSWORD",oldPassWord);
            updValueMap.put("CHG_PASSWD_FLAG","1");
            data.put("upd_value",updValueMap);	
            // The id is spliced in unquoted, so changeUserId "42" gives {"ID":42}.
            data.put("condition","{\"ID\":" + changeUserId + "}");        			  
			userInfo = HttpServiceUtil.sendPost(changePasswordUrl, data, Charset.forName("UTF-8"), headerMap);
			if (StringUtils.isEmpty(userInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userInfoJson = JSONObject.parseObject(userInfo);
			if (userInfoJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			
			String code = userInfoJson.getString("CODE");
		    // Only the CODE is returned, not the body; after a NOLOGIN retry it becomes the CODE
		    // from the repeated call.
		    resultCode = code;
			if (!"0".equals(code)) {
				String  message = userInfoJson.getString("MESSAGE");	
				if ("NOLOGIN".equals(message)) {
					login(uspaLoginUrl, userName, passWord, uspaLoginVerCode);
					resultCode = changePassWord(uspaLoginUrl, userName, passWord, uspaLoginVerCode,changeUserId,oldPassWord,newPassWord,changePasswordUrl);					
				}
			} 
		} catch (BaseException e) {
			log.error("修改密码失败");
		}
		// Stays "" when the request fails before a CODE is read.
		return resultCode;
	}

	/**
	 * 重置密码
	 *
	 * @param uspaLoginUrl
	 * @param userName
	 * @param passWord
	 * @param uspaLoginVerCode
	 * @param resetUserId
	 * @param passwordResetUrl
	 * @return
	 */
	public static String resetPassWord(String uspaLoginUrl, String userName, String passWord, String uspaLoginVerCode,
			String resetUserId, String passwordResetUrl) {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Cookie",cookie.get(userName));
		Map data = new HashMap();
		String code = "";
		String userInfo = "";
		try {
            // Built the same way as in changePassWord: resetUserId "7" gives {"ID":7}.
            data.put("condition","{\"ID\":" + resetUserId + "}");
			userInfo = HttpServiceUtil.sendPost(passwordResetUrl, data, Charset.forName("UTF-8"), headerMap);
			if (StringUtils.isEmpty(userInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userInfoJson = JSONObject.parseObject(userInfo);
			if (userInfoJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			code = userInfoJson.getString("CODE");
			if (!"0".equals(code)) {
				String  message = userInfoJson.getString("MESSAGE");	
				if ("NOLOGIN".equals(message)) {
					// Logs in again but does not repeat the reset, so the returned CODE is still
					// the failing one, and only a later call uses the new cookie.
					login(uspaLoginUrl, userName, passWord, uspaLoginVerCode);
				}
			} 
		} catch (BaseException e) {
			log.error("重置密码失败");
		}
		// "" if the request or its checks failed before CODE was read.
		return code;
	}

	/**
	 * 绑定角色
	 *
	 * @param uspaLoginUrl
	 * @param userName
	 * @param passWord
	 * @param uspaLoginVerCode
	 * @param userOperatorBindRuleDto
	 * @param uspaBindOperatorRoleUrl
	 * @return
	 */
	public static String bindRule(String uspaLoginUrl, String userName, String passWord, String uspaLoginVerCode,
			String userOperatorBindRuleDto,String uspaBindOperatorRoleUrl) {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("Cookie",cookie.get(userName));
		String bindRuleInfo = "";
		try {
			// A fastjson JSONObject is a Map, so the parsed DTO fields are passed directly as the
			// request data, with no wrapping key or validator name.
			bindRuleInfo = HttpServiceUtil.sendPost(uspaBindOperatorRoleUrl, JSONObject.parseObject(userOperatorBindRuleDto), Charset.forName("UTF-8"), headerMap);
			if (StringUtils.isEmpty(bindRuleInfo)) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			JSONObject userInfoJson = JSONObject.parseObject(bindRuleInfo);
			if (userInfoJson == null) {
				throw new BaseException(ExceptionCodeConsts.SERVER_EXCEPTION, ExceptionMsgConsts.SERVER_EXCEPTION);
			}
			String code = userInfoJson.getString("CODE");
			if (!"0".equals(code)) {
				String  message = userInfoJson.getString("MESSAGE");	
				if ("NOLOGIN".equals(message)) {
					login(uspaLoginUrl, userName, passWord, uspaLoginVerCode);
					// The repeated call's body replaces this failing one; any other non-zero CODE
					// returns the error body unchanged.
					bindRuleInfo = bindRule(uspaLoginUrl, userName, passWord, uspaLoginVerCode,userOperatorBindRuleDto, uspaBindOperatorRoleUrl);					
				}
			} 
		} catch (BaseException e) {
			log.error("绑定角色失败");
		}
		// Returns the raw response body, or "" when nothing was received.
		return bindRuleInfo;
	}
}
