/*
 * Holds three flags, isEngine, isFrame and isSupport, stored as ints rather than booleans. The
 * class fixes no meaning for their values, and each reads 0 when unset.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

public class QueryEditSubBean {
    private int isEngine;
    private int isFrame;
    private int isSupport;

    public int getIsEngine() {
        return isEngine;
    }

    public int getIsFrame() {
        return isFrame;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsEngine(int isEngine) {
        this.isEngine = isEngine;
    }

    public void setIsFrame(int isFrame) {
        this.isFrame = isFrame;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }


}
