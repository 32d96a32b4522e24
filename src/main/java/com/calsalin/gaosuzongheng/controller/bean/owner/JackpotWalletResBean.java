package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 瓜分奖池存入钱包应答
 */
public class JackpotWalletResBean extends BaseResBean {
}
