/*
 * Mutable holder of ten values: four int, one long and five String. Each has a plain getter and
 * setter, and no logic connects the fields.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

/**
 * @desc 更新app detail
 */

public class UpAppSubBean {

    private int appId;
    private String updateMessage;
    /**
     * versionLarge is a String independent of versionCode, and nothing here derives one from the
     * other.
     */
    private String versionLarge;
    private String downloadUrl;
    private long createTime;
    /**
     * versionCode and versionCodeBefore are Strings, so compareTo orders them lexically. "10"
     * sorts before "9", so a numeric order needs parsing first.
     */
    private String versionCodeBefore;
    private int status;
    private int id;
    private String versionCode;
    /**
     * versionType and status are plain ints with no range checked. Any value is stored, and 0 is
     * what an unset field reads as.
     */
    private int versionType;

    public int getAppId() {
        return appId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionCodeBefore() {
        return versionCodeBefore;
    }

    public String getVersionLarge() {
        return versionLarge;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionCodeBefore(String versionCodeBefore) {
        this.versionCodeBefore = versionCodeBefore;
    }

    public void setVersionLarge(String versionLarge) {
        this.versionLarge = versionLarge;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }
}
