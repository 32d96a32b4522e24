/*
 * Reply wrapper whose data holds one DaySignSubBean beside the inherited message, null until
 * filled.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 每日签到应答
 */
public class DaySignResBean extends BaseResBean {

    private DaySignSubBean data;

    public DaySignSubBean getData() {
        return data;
    }

    public void setData(DaySignSubBean data) {
        this.data = data;
    }
}
