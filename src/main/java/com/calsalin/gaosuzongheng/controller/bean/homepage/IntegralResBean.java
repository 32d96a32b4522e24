/*
 * Reply wrapper whose data field holds one IntegralSubBean beside the inherited message. data
 * stays null until a setter or parser fills it.
 */
package com.calsalin.gaosuzongheng.controller.bean.homepage;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.IntegralSubBean;

/**
 * @desc 提现选项应答
 */
public class IntegralResBean extends BaseResBean {

    private IntegralSubBean data;

    public IntegralSubBean getData() {
        return data;
    }

    public void setData(IntegralSubBean data) {
        this.data = data;
    }
}
