/*
 * Reply wrapper whose data holds one ConsultingSubBean. ConsultingResponseListener parses the
 * whole reply JSON into this class.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 汽车资讯应答
 */
public class ConsultingBean extends BaseResBean {

    private ConsultingSubBean data;

    public ConsultingSubBean getData() {
        return data;
    }

    public void setData(ConsultingSubBean data) {
        this.data = data;
    }
}
