/*
 * Wraps one UpAppSubBean in a package-private field, which is null until set. Unlike AccessResBean
 * or SigningResBean, it does not extend BaseResBean.
 */
package com.calsalin.gaosuzongheng.controller.bean.userInfo;

/**
 * @desc app更新返回
 */

public class UpdataAppResBean {

    UpAppSubBean versionInfo;

    public UpAppSubBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(UpAppSubBean versionInfo) {
        this.versionInfo = versionInfo;
    }
}
