/*
 * Data record for one complaint entry of ComplaintResBean.data; all seven fields, money and status
 * included, are kept as raw strings with no parsing or checks.
 */
package com.calsalin.gaosuzongheng.controller.bean.brand;

public class ComplaintSubBean {
	private String statTime;
	private String endTime;
	private String startStation;
	private String endStation;
	/**
	 * money is a String, so an amount keeps whatever text format it arrives in; nothing here
	 * converts or rounds it.
	 */
	private String money;
	/**
	 * status is free text as well, so comparing it against expected values is left to the caller.
	 */
	private String status;
	private String brand;

	public String getBrand() {
		return brand;
	}

	public String getEndStation() {
		return endStation;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getMoney() {
		return money;
	}

	public String getStartStation() {
		return startStation;
	}

	public String getStatTime() {
		return statTime;
	}

	public String getStatus() {
		return status;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public void setStatTime(String statTime) {
		this.statTime = statTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}


}
