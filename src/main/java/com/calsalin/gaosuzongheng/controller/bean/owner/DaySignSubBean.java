/*
 * Data record holding one string, signInSuccessUrl, with a plain getter and setter and no checks.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class DaySignSubBean {
	private String signInSuccessUrl;

	public String getSignInSuccessUrl() {
		return signInSuccessUrl;
	}

	public void setSignInSuccessUrl(String signInSuccessUrl) {
		this.signInSuccessUrl = signInSuccessUrl;
	}

}
