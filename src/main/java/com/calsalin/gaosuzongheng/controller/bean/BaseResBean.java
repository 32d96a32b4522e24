/*
 * Base for the reply beans, adding on top of Bean the message text that all replies share.
 */
package com.calsalin.gaosuzongheng.controller.bean;

/**
 * 接口应答的基类：各应答共有的提示信息 message
 */
public class BaseResBean extends Bean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
