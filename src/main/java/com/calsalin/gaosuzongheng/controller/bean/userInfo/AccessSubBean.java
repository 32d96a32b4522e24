/*
 * Mutable holder for twenty-seven values: ten int, three long and fourteen String, each read and
 * written only through its own getter and setter. Nothing derives one field from another. Status
 * strings, fees, times and station fields are stored exactly as set, so whoever fills the bean
 * must keep them consistent.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

/**
 * @desc 通行信息明细
 */

public class AccessSubBean {

    private int vehicleLicColor;
    private String vehicleLic;
    /**
     * complainted is an int, not a boolean, so any integer is accepted. The class gives no meaning
     * to particular values.
     */
    private int complainted;
    /**
     * alipayPayStatusShow and alipayPayStatus are independent Strings, and setting one never
     * updates the other.
     */
    private String alipayPayStatusShow;
    private String alipayPayStatus;
    /**
     * totalFee and couponFee are separate ints. No net amount is computed here, and the pair is
     * stored as given, for example 500 and 800.
     */
    private int totalFee;
    private String brand;
    private int vehicleColor;
    private String alipayUserId;
    private String buckleStatus;
    /**
     * Station ids are held as String here, while the names sit in entryStationName and
     * exitStationName. No lookup links an id to its name.
     */
    private String entryStationId;
    /**
     * finishTime, entryTime and exitTime are long, and no order between them is enforced. duration
     * is not computed from them, so it holds whatever setDuration last stored, 0 by default.
     */
    private long finishTime;
    private int provinceId;
    private int id;
    private String exitStationId;
    private int couponFee;
    /**
     * Held as a String, so leading zeros and non-digit characters are kept exactly.
     */
    private String orderNo;
    private String payChannel;
    private int distance;
    private long entryTime;
    /**
     * channelUserId is an int while alipayUserId is a String. They are separate fields with no
     * link in this class.
     */
    private int channelUserId;
    private int duration;
    private String entryStationName;
    private String exitStationName;
    private String payStatus;
    private long exitTime;
    private String series;

    /**
     * Like every String getter here, it returns null until its setter runs. The int and long
     * getters return 0 instead.
     */
    public String getAlipayPayStatus() {
        return alipayPayStatus;
    }

    public String getAlipayPayStatusShow() {
        return alipayPayStatusShow;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getBrand() {
        return brand;
    }

    public String getBuckleStatus() {
        return buckleStatus;
    }

    public int getChannelUserId() {
        return channelUserId;
    }

    public int getComplainted() {
        return complainted;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getEntryStationId() {
        return entryStationId;
    }

    public String getEntryStationName() {
        return entryStationName;
    }

    public long getEntryTime() {
        return entryTime;
    }

    public String getExitStationId() {
        return exitStationId;
    }

    public String getExitStationName() {
        return exitStationName;
    }

    public long getExitTime() {
        return exitTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getSeries() {
        return series;
    }

    public int getTotalFee() {
        return totalFee;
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

    public void setAlipayPayStatus(String alipayPayStatus) {
        this.alipayPayStatus = alipayPayStatus;
    }

    public void setAlipayPayStatusShow(String alipayPayStatusShow) {
        this.alipayPayStatusShow = alipayPayStatusShow;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuckleStatus(String buckleStatus) {
        this.buckleStatus = buckleStatus;
    }

    public void setChannelUserId(int channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setComplainted(int complainted) {
        this.complainted = complainted;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEntryStationId(String entryStationId) {
        this.entryStationId = entryStationId;
    }

    public void setEntryStationName(String entryStationName) {
        this.entryStationName = entryStationName;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    public void setExitStationId(String exitStationId) {
        this.exitStationId = exitStationId;
    }

    public void setExitStationName(String exitStationName) {
        this.exitStationName = exitStationName;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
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
}
