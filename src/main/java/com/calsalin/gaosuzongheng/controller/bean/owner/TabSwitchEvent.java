/*
 * Holds no data; receivers can tell it apart only by its class.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 自定义事件类
 *
 */
public class TabSwitchEvent {
    public TabSwitchEvent( ) {

    }
}
