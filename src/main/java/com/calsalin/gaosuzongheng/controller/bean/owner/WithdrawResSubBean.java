/*
 * Holds a user's withdraw summary: an id, an alipayUserId, nickname and avatar text, a point
 * balance, canWithdraw and haveWithdraw amounts, and a version number.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class WithdrawResSubBean {
    /**
     * String fields here are null until set, while the int fields read 0.
     */
    private String alipayUserId;
    private String avatar;
    /**
     * canWithdraw, haveWithdraw and point are set independently. The class derives none of them
     * from another, so the caller must keep them consistent.
     */
    private int canWithdraw;
    private int haveWithdraw;
    private int id;
    private String nickName;
    private int point;
    /**
     * Stored and returned as is; nothing in this class increments or compares it.
     */
    private int version;

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCanWithdraw() {
        return canWithdraw;
    }

    public int getHaveWithdraw() {
        return haveWithdraw;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPoint() {
        return point;
    }

    public int getVersion() {
        return version;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanWithdraw(int canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public void setHaveWithdraw(int haveWithdraw) {
        this.haveWithdraw = haveWithdraw;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setVersion(int version) {
        this.version = version;
    }




}
