/*
 * Plain data record for one vehicle entry of CarInfoResBean.data: every field is private and is
 * reached only through its own getter and setter, with no validation, defaults or derived values.
 */
package com.calsalin.gaosuzongheng.controller.bean.brand;

import java.util.List;

/**
 * Does not extend Bean, so it has no toJSONString of its own; it is read and written only as an
 * element nested in its parent response.
 */
public class CarInfoSubBean {
	/**
	 * Ids and codes are plain int values, so a never-set field reads as 0, and callers cannot tell
	 * that apart from an explicit 0.
	 */
	private int userId;
	/**
	 * String fields stay null until they are set.
	 */
	private String vehicleLic;
	private int vehicleLicColor;
	/**
	 * brand and brandName are stored independently, so setting one never updates the other; the
	 * same holds for series and seriesName.
	 */
	private String brand;
	private String series;
	private int vehicleColor;
	private int vehicleClass;
	private int vehicleType;
	private String brandName;
	private String seriesName;
	private int ownerCode;
	private int id;

	private int channelUserId;
	private int channelType;
	private int status;
	/**
	 * setStrList stores the caller's list by reference, and getStrList returns that same list, so
	 * a change made through either is visible here.
	 */
	private List<String> strList;
	private int tag;
	private int count;

	private int provinceId;
	private int cityId;
	/**
	 * valid, status and withholdStatus are raw int codes with no checks; their setters accept any
	 * int, including negatives.
	 */
	private int valid;
	private int withholdStatus;
	/**
	 * maxAmount, createTime and updateTime are long, so values beyond the int range are kept; this
	 * class does not fix the unit of any of them.
	 */
	private long maxAmount;
	private long createTime;
	private long updateTime;

	public String getBrand() {
		return brand;
	}

	public String getBrandName() {
		return brandName;
	}

	public int getChannelType() {
		return channelType;
	}

	public int getChannelUserId() {
		return channelUserId;
	}

	public int getCityId() {
		return cityId;
	}

	public int getCount() {
		return count;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public long getMaxAmount() {
		return maxAmount;
	}

	public int getOwnerCode() {
		return ownerCode;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getSeries() {
		return series;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public int getStatus() {
		return status;
	}

	public List<String> getStrList() {
		return strList;
	}

	public int getTag() {
		return tag;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getUserId() {
		return userId;
	}

	public int getValid() {
		return valid;
	}

	public int getVehicleClass() {
		return vehicleClass;
	}

	public int getVehicleColor() {
		return vehicleColor;
	}

	public String getVehicleLic() {
		return vehicleLic;
	}

	public int getVehicleLicColor() {
		return vehicleLicColor;
	}

	public int getVehicleType() {
		return vehicleType;
	}

	public int getWithholdStatus() {
		return withholdStatus;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public void setChannelUserId(int channelUserId) {
		this.channelUserId = channelUserId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMaxAmount(long maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setOwnerCode(int ownerCode) {
		this.ownerCode = ownerCode;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStrList(List<String> strList) {
		this.strList = strList;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public void setVehicleClass(int vehicleClass) {
		this.vehicleClass = vehicleClass;
	}

	public void setVehicleColor(int vehicleColor) {
		this.vehicleColor = vehicleColor;
	}

	public void setVehicleLic(String vehicleLic) {
		this.vehicleLic = vehicleLic;
	}

	public void setVehicleLicColor(int vehicleLicColor) {
		this.vehicleLicColor = vehicleLicColor;
	}

	public void setVehicleType(int vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setWithholdStatus(int withholdStatus) {
		this.withholdStatus = withholdStatus;
	}
}
