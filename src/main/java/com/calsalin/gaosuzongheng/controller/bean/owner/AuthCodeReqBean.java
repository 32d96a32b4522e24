/*
 * Request bean that holds three plain strings: mobile, alipayUserId and authCode. No field is
 * validated, trimmed or required here, so callers must fill each one they need.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 获取授权码的请求
 *
 */
public class AuthCodeReqBean {
	private String mobile;
	private String alipayUserId;
	private String authCode;

	public String getAlipayUserId() {
		return alipayUserId;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setAlipayUserId(String alipayUserId) {
		this.alipayUserId = alipayUserId;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
