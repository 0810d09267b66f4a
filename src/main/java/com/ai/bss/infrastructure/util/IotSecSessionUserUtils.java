/*
 * Reads the current operator id from the SessionManager session context and returns it as a Long.
 * If that lookup fails, it falls back to a fixed id; the request, response and chain parameters
 * are not read.
 */
package com.ai.bss.infrastructure.util;

import com.ai.abc.core.session.SessionManager;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 安全接口获取 SessionContext 中的用户信息
 *
 */
public class IotSecSessionUserUtils  {

	private static final Logger log = LoggerFactory.getLogger(IotSecSessionUserUtils.class);
	public static Long getSessionUserId(ServletRequest request,
                                        ServletResponse response, FilterChain filterChain){
		 // This fallback is returned when any step of the lookup throws. One example is an
		 // operator id like "abc" that Long.parseLong rejects.
		 Long userId = 99999999L;
		try {
			userId = Long.parseLong(SessionManager.getInstance().getSession().getSessionContext().getOperatorId());
		} catch (Exception e) {
			log.info("当前用户获取失败");
		}
		return userId;
	};
	public static void getSessionUser(){
	}

}
