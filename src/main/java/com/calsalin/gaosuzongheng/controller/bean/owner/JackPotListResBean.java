/*
 * Reply wrapper whose data holds one JackPotListResSubBean beside the inherited message, null
 * until filled.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 奖池信息应答
 */
public class JackPotListResBean extends BaseResBean {

    private JackPotListResSubBean data;

    public JackPotListResSubBean getData() {
        return data;
    }

    public void setData(JackPotListResSubBean data) {
        this.data = data;
    }
}
