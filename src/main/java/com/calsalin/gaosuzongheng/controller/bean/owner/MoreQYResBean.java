package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 更多权益（全部服务）应答
 */
public class MoreQYResBean extends BaseResBean {

    private MoreQYResSubBean data;

    public MoreQYResSubBean getData() {
        return data;
    }

    public void setData(MoreQYResSubBean data) {
        this.data = data;
    }
}
