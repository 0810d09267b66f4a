/*
 * Mutable holder for one method's call statistics (name, call count, total time, request URL and
 * target class), filled through setters and read back through getters, with no logic of its own.
 */
package com.ai.bss.infrastructure.interceptor;

public class MethodCallsLog {
	private String methodName;
	/**
	 * Boxed Long, so it stays null until set and callers that unbox it must check first.
	 */
	private Long callsTimes;
	private Long methodTotalTime;
	private String requestURL;
	private String tragetClassName;


	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setCallsTimes(Long callsTimes) {
		this.callsTimes = callsTimes;
	}

	public void setMethodTotalTime(Long methodTotalTime) {
		this.methodTotalTime = methodTotalTime;
	}

	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	public void setTragetClassName(String tragetClassName) {
		this.tragetClassName = tragetClassName;
	}

	public String getMethodName() {
		return methodName;
	}

	public Long getCallsTimes() {
		return callsTimes;
	}

	public Long getMethodTotalTime() {
		return methodTotalTime;
	}

	public String getRequestURL() {
		return requestURL;
	}

	public String getTragetClassName() {
		return tragetClassName;
	}
}
