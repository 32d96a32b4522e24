/*
 * Response bean that carries a list of CarInfoSubBean entries in data, alongside the members it
 * inherits from BaseResBean.
 */
package com.calsalin.gaosuzongheng.controller.bean.brand;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.ArrayList;

/**
 * 获取车辆信息应答
 *
 */
public class CarInfoResBean extends BaseResBean {
	ArrayList<CarInfoSubBean> data;

	public ArrayList<CarInfoSubBean> getData() {
		return data;
	}

	public void setData(ArrayList<CarInfoSubBean> data) {
		this.data = data;
	}
}
