/*
 * Data record that pairs a string param with an int point; point reads 0 when it has never been
 * set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class AuthSubBean {
	private String param;
	private int point;

	public String getParam() {
		return param;
	}

	public int getPoint() {
		return point;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setPoint(int point) {
		this.point = point;
	}

}
