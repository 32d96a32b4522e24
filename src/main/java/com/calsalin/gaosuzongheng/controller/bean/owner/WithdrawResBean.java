/*
 * Reply wrapper whose data holds one WithdrawResSubBean beside the inherited message. data is null
 * until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 用户钱包（可提现、已提现）应答
 */
public class WithdrawResBean extends BaseResBean {

    private WithdrawResSubBean data;

    public WithdrawResSubBean getData() {
        return data;
    }

    public void setData(WithdrawResSubBean data) {
        this.data = data;
    }
}
