/*
 * Extends BaseResBean with an int tag and a boolean signed, which stays false until setSigned is
 * called. The isSigned accessor gives the JavaBeans property name signed.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 是否签约返回
 */

public class SigningResBean extends BaseResBean {

    private int tag;
    private boolean signed;

    public int getTag() {
        return tag;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
