package com.calsalin.gaosuzongheng.controller.bean.verification;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 手机号验证应答
 */
public class VerResBean extends BaseResBean {
}
