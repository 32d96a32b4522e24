/*
 * Reply that carries url and an int urlType at the top level beside message, not wrapped in data.
 * urlType is 0 when absent.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 购买黑卡链接应答
 */
public class SmallUrlResBean extends BaseResBean {

    private String url;
    private int urlType;

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
