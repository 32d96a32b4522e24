/*
 * Response bean that holds a list of CitySubResBean entries in data, added to what it inherits
 * from BaseResBean.
 */
package com.calsalin.gaosuzongheng.controller.bean.city;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.ArrayList;

public class CityResBean extends BaseResBean {
	private ArrayList<CitySubResBean> data;

	public ArrayList<CitySubResBean> getData() {
		return data;
	}

	public void setData(ArrayList<CitySubResBean> data) {
		this.data = data;
	}
}
