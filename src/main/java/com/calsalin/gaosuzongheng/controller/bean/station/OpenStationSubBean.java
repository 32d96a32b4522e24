/*
 * Plain holder for one station: an int ownerCode and a payStationName string, both stored as
 * given. ownerCode is 0 when absent.
 */
package com.calsalin.gaosuzongheng.controller.bean.station;

/**
 * @desc 已开通的站点
 */
public class OpenStationSubBean {

    private int ownerCode;
    private String payStationName;

    public int getOwnerCode() {
        return ownerCode;
    }

    public String getPayStationName() {
        return payStationName;
    }

    public void setOwnerCode(int ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setPayStationName(String payStationName) {
        this.payStationName = payStationName;
    }
}
