/*
 * Mutable holder of six request values, two int and four String, each with a getter and setter.
 * The accessor names keep the fields' underscores, so JavaBeans-style property names are
 * vehicle_lic_color, vehicle_color_0, alipay_user_id and so on, not camel case.
 */
package com.calsalin.gaosuzongheng.controller.bean.province;

/**
 * 查询开放能力省份请求bean
 */

public class ProvinceReqBean {

    /**
     * Starts at 0 and the String fields start at null. Nothing checks that a value was set before
     * it is read.
     */
    private int vehicle_lic_color;
    private String vehicle_lic;
    private int vehicle_color_0;
    private String brand;
    private String series;
    private String alipay_user_id;

    public String getAlipay_user_id() {
        return alipay_user_id;
    }

    public String getBrand() {
        return brand;
    }

    public String getSeries() {
        return series;
    }

    public int getVehicle_color_0() {
        return vehicle_color_0;
    }

    public String getVehicle_lic() {
        return vehicle_lic;
    }

    public int getVehicle_lic_color() {
        return vehicle_lic_color;
    }

    public void setAlipay_user_id(String alipay_user_id) {
        this.alipay_user_id = alipay_user_id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setVehicle_color_0(int vehicle_color_0) {
        this.vehicle_color_0 = vehicle_color_0;
    }

    public void setVehicle_lic(String vehicle_lic) {
        this.vehicle_lic = vehicle_lic;
    }

    public void setVehicle_lic_color(int vehicle_lic_color) {
        this.vehicle_lic_color = vehicle_lic_color;
    }
}
