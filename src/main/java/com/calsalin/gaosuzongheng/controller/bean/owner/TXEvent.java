package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 自定义事件类
 *
 */
public class TXEvent {
    /**
     * A distinct type from TabSwitchEvent, holding no data of its own.
     */
    public TXEvent( ) {

    }
}
