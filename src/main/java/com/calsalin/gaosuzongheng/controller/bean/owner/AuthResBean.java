/*
 * Reply wrapper whose data field carries one AuthSubBean beside the inherited message, null until
 * set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 支付宝授权参数应答
 */
public class AuthResBean extends BaseResBean {

    private AuthSubBean data;

    public AuthSubBean getData() {
        return data;
    }

    public void setData(AuthSubBean data) {
        this.data = data;
    }
}
