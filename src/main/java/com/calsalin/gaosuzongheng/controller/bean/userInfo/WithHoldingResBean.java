/*
 * Extends BaseResBean with two Strings, sign_url and return_url, and an int return_type. The
 * accessors keep the underscores, so the JavaBeans property names are sign_url, return_url and
 * return_type.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc  免充值签约契约
 */

public class WithHoldingResBean  extends BaseResBean{

    private String sign_url;
    private String return_url;
    /**
     * Defaults to 0 until setReturn_type is called, and no value is checked.
     */
    private int return_type;

    public int getReturn_type() {
        return return_type;
    }

    public String getReturn_url() {
        return return_url;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setReturn_type(int return_type) {
        this.return_type = return_type;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }


}
