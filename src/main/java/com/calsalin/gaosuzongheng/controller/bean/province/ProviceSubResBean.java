/*
 * Plain mutable holder for one list entry with eleven int fields and one String. Each field is
 * read and written only through its own getter and setter. Nothing checks the values, converts
 * them or links one field to another. Every setter overwrites the value as given, so negative or
 * zero numbers are stored unchanged.
 */
package com.calsalin.gaosuzongheng.controller.bean.province;

/**
 * @desc 省、直辖市返回list——subBean
 */

public class ProviceSubResBean {

    private int id;
    /**
     * This is the only reference field, and it stays null until setProvinceName is called. Every
     * int field starts at 0, so a 0 read back cannot be told apart from a value that was never
     * set.
     */
    private String provinceName;
    private int provinceId;
    private int ownerCode;
    private int vehicleLicColor;
    private int withholdStatus;
    private int cityId;
    private int tag;
    private int maxAmount;
    private int vehicleColor;


    private int valid;
    private int count;

    public int getCityId() {
        return cityId;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getOwnerCode() {
        return ownerCode;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * Returns the stored String reference as it is, so callers must allow for null.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public int getTag() {
        return tag;
    }

    public int getValid() {
        return valid;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public int getVehicleLicColor() {
        return vehicleLicColor;
    }

    public int getWithholdStatus() {
        return withholdStatus;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setOwnerCode(int ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleLicColor(int vehicleLicColor) {
        this.vehicleLicColor = vehicleLicColor;
    }

    public void setWithholdStatus(int withholdStatus) {
        this.withholdStatus = withholdStatus;
    }
}
