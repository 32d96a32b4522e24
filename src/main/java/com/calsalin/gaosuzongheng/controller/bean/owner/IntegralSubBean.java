/*
 * Data record with a title string, a warning string and withdrawOptionList of IntegralSubListBean
 * entries, each reached through its own getter and setter.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class IntegralSubBean {
	private String title;
	private String warning;
	private List<IntegralSubListBean> withdrawOptionList;

	public String getTitle() {
		return title;
	}

	public String getWarning() {
		return warning;
	}

	public List<IntegralSubListBean> getWithdrawOptionList() {
		return withdrawOptionList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show up through
	 * getWithdrawOptionList.
	 */
	public void setWithdrawOptionList(List<IntegralSubListBean> withdrawOptionList) {
		this.withdrawOptionList = withdrawOptionList;
	}

}
