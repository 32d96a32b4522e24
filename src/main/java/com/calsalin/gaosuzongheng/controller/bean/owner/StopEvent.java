/*
 * Carries no data; only its class tells it apart from other events.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 自定义事件类
 *
 */
public class StopEvent {
    public StopEvent( ) {

    }
}
