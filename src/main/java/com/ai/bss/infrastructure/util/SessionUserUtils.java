/*
 * Gives the numeric operator id of the current session, or a fixed fallback id when it cannot be
 * read.
 */
package com.ai.bss.infrastructure.util;

import com.ai.abc.core.session.SessionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * session user util
 */
public class SessionUserUtils {

	private static final Logger log = LoggerFactory.getLogger(SessionUserUtils.class);
	/**
	 * get the current user id.
	 * @return Long
	 */ 
	public static Long getSessionUserId(){
		Long userId = null;
		try{
  		String operatorId = SessionManager.getInstance().getSession().getSessionContext().getOperatorId();
  		userId = Long.parseLong(operatorId);
		}catch(Exception e){
			log.info("当前用户获取失败");
			// Any failure lands here, such as no session or a non-numeric id like "abc".
			userId = 99999999l;
		}
		return userId;  
	}
}
