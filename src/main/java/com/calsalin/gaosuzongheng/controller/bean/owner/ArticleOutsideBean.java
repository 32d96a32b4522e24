/*
 * Container for one page of articles: list holds the ArticleInsideBean entries, while next_url and
 * open_app_url are plain strings kept alongside it. None of the three is checked, and each stays
 * null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class ArticleOutsideBean {
	private String open_app_url;
	private List<ArticleInsideBean> list;
	private String next_url;
	public List<ArticleInsideBean> getList() {
		return list;
	}
	public String getNext_url() {
		return next_url;
	}
	public String getOpen_app_url() {
		return open_app_url;
	}
	public void setList(List<ArticleInsideBean> list) {
		this.list = list;
	}
	public void setNext_url(String next_url) {
		this.next_url = next_url;
	}
	public void setOpen_app_url(String open_app_url) {
		this.open_app_url = open_app_url;
	}

}
