/*
 * Holds one boolean result flag, read and set through a plain getter and setter, on top of
 * whatever BaseResBean carries.
 */
package com.calsalin.gaosuzongheng.controller.bean.verification;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * 验证码验证JavaBean
 */

public class VerCheckBean extends BaseResBean {

    private boolean right;


    public boolean getRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
