/*
 * Extends BaseResBean with two booleans, both false until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 免充签约查验
 */

public class WithholdSignResBean extends BaseResBean {

    private boolean existed;
    /**
     * The field is named isSigned, but its accessors are isSigned and setSigned, so the JavaBeans
     * property name is signed, not isSigned.
     */
    private boolean isSigned;

    public boolean isExisted() {
        return existed;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setExisted(boolean existed) {
        this.existed = existed;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }


}
