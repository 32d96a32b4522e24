/*
 * Response bean that carries a list of ComplaintSubBean entries in data, next to the members it
 * inherits from BaseResBean.
 */
package com.calsalin.gaosuzongheng.controller.bean.brand;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.ArrayList;

/**
 * 投诉应答
 *
 */
public class ComplaintResBean extends BaseResBean {
	ArrayList<ComplaintSubBean> data;

	public ArrayList<ComplaintSubBean> getData() {
		return data;
	}

	public void setData(ArrayList<ComplaintSubBean> data) {
		this.data = data;
	}
}
