/*
 * Reply that carries its url string directly at the top level next to message, rather than inside
 * a data object.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 奖池规则链接应答
 */
public class JackpotRuleResBean extends BaseResBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
