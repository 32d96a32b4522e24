/*
 * Mutable holder of eleven values: eight int, two long and one String. Each has a plain getter and
 * setter, with no validation or logic tying the fields together.
 */
package com.calsalin.gaosuzongheng.controller.bean.station;

/**
 * @desc 热点站点返回
 */

public class StationSubResBean {


    /**
     * id and stationId are two separate int fields, and nothing keeps them equal or related.
     */
    private int id;
    private int stationId;
    /**
     * This is the only reference field, and it stays null until setPayStationName is called.
     */
    private String payStationName;
    private int ownerCode;
    private int provinceId;
    private int cityId;
    private int status;
    /**
     * createTime and updateTime are long, so values past the int range, such as 3000000000, are
     * kept intact. The class does not check that updateTime is not earlier than createTime.
     */
    private long createTime;
    private int hot;
    private long updateTime;
    private int tag;


    public int getCityId() {
        return cityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHot() {
        return hot;
    }

    public int getId() {
        return id;
    }

    public int getOwnerCode() {
        return ownerCode;
    }

    public String getPayStationName() {
        return payStationName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getStationId() {
        return stationId;
    }

    public int getStatus() {
        return status;
    }

    public int getTag() {
        return tag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOwnerCode(int ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setPayStationName(String payStationName) {
        this.payStationName = payStationName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
