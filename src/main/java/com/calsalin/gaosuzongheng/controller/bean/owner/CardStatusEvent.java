/*
 * Event object carrying one int card status, which is 0 by default until setStatus is called.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 登录后黑卡状态事件，status 为 0 表示未开卡
 */
public class CardStatusEvent {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
