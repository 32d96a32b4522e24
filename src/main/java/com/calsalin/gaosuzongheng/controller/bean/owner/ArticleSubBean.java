/*
 * Top-level wrapper that pairs a stat string with an ArticleOutsideBean in data; nothing here
 * interprets stat or requires data.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class ArticleSubBean {
	private String stat;
	private ArticleOutsideBean data;
	public ArticleOutsideBean getData() {
		return data;
	}
	public String getStat() {
		return stat;
	}
	public void setData(ArticleOutsideBean data) {
		this.data = data;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}

}
