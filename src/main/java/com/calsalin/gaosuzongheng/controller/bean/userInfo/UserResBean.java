/*
 * Reply that carries the user's fields at the top level beside message: appUserId, cardStatus,
 * expiryTime, token and userName. Nothing here is derived or checked.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 登录用户信息应答
 */
public class UserResBean extends BaseResBean {

    private int appUserId;
    /**
     * An int status, 0 when the reply leaves it out.
     */
    private int cardStatus;
    /**
     * Kept as text, which nothing here parses into a time.
     */
    private String expiryTime;
    private String token;
    private String userName;

    public int getAppUserId() {
        return appUserId;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
