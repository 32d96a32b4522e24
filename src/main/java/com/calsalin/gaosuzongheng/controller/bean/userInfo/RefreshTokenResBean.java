/*
 * Extends BaseResBean with one token String, which is null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 刷新token 返回
 */

public class RefreshTokenResBean extends BaseResBean {

    /**
     * Has package-private access, so other classes in this package can read or write it without
     * the accessors.
     */
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
