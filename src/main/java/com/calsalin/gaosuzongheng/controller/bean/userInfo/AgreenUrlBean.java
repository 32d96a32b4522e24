/*
 * Extends BaseResBean with one String, appAgreeUrl, which is stored and returned unchanged and is
 * null until setAppAgreeUrl is called.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc app签约url
 */

public class AgreenUrlBean extends BaseResBean {

    private String appAgreeUrl;

    public String getAppAgreeUrl() {
        return appAgreeUrl;
    }

    public void setAppAgreeUrl(String appAgreeUrl) {
        this.appAgreeUrl = appAgreeUrl;
    }

}
