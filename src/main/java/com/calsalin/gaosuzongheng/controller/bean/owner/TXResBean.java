/*
 * Reply wrapper whose data is a list of TXResSubBean records. The stored reference is returned as
 * is and may be null.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.List;

/**
 * @desc 提现记录应答
 */
public class TXResBean extends BaseResBean {

    private List<TXResSubBean> data;

    public List<TXResSubBean> getData() {
        return data;
    }

    public void setData(List<TXResSubBean> data) {
        this.data = data;
    }
}
