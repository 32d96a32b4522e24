/*
 * Holds one secondary-page record: ids for a banner group and a button, a description, and create
 * and update times kept as text.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class MIddleSecResBean {
    private int bannerGroup;
    private int buttonId;
    /**
     * Timestamps are plain strings with no parsing or format check, so callers must convert them
     * before ordering or comparing.
     */
    private String createTime;
    private String description;
    /**
     * Unset int fields here read 0, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String updateTime;

    public int getBannerGroup() {
        return bannerGroup;
    }

    public int getButtonId() {
        return buttonId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBannerGroup(int bannerGroup) {
        this.bannerGroup = bannerGroup;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
