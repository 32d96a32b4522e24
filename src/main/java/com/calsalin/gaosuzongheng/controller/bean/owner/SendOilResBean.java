/*
 * Reply wrapper whose data holds one SendOilSubBean carrying the two url strings, null until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 提现（送油）结果应答
 */
public class SendOilResBean extends BaseResBean {

    private SendOilSubBean data;

    public SendOilSubBean getData() {
        return data;
    }

    public void setData(SendOilSubBean data) {
        this.data = data;
    }
}
