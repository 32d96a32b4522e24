/*
 * Reply that carries a token string at the top level beside message rather than under data. The
 * token is null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 刷新 token 应答
 */
public class TokenResBean extends BaseResBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
