/*
 * Holds one point log entry: ids for the entry, the user and the vehicle owner, an alipayUserId
 * string, a log type, the points added and removed, the remaining points, and create and update
 * times as text.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class OilSubResBean {
    /**
     * The only string id in the entry; it is null until set, while the int ids read 0.
     */
    private String alipayUserId;
    private String createTime;
    /**
     * decreasePoint, increasePoint and remainderPoint are set independently. The class derives
     * none of them from the others, so whoever fills the entry keeps them consistent.
     */
    private int decreasePoint;
    private int id;
    private int increasePoint;
    /**
     * Kept as free text; no set of allowed values is checked here.
     */
    private String logType;
    private int remainderPoint;
    private String updateTime;
    /**
     * An int id reads 0 when never set, and a caller cannot tell that apart from an id of 0.
     */
    private int userId;
    private int vehicleOwnerId;

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDecreasePoint() {
        return decreasePoint;
    }

    public int getId() {
        return id;
    }

    public int getIncreasePoint() {
        return increasePoint;
    }

    public String getLogType() {
        return logType;
    }

    public int getRemainderPoint() {
        return remainderPoint;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public int getVehicleOwnerId() {
        return vehicleOwnerId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDecreasePoint(int decreasePoint) {
        this.decreasePoint = decreasePoint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncreasePoint(int increasePoint) {
        this.increasePoint = increasePoint;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setRemainderPoint(int remainderPoint) {
        this.remainderPoint = remainderPoint;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVehicleOwnerId(int vehicleOwnerId) {
        this.vehicleOwnerId = vehicleOwnerId;
    }

}
