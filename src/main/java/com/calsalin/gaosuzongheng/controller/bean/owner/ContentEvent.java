package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 内容界面事件
 *
 */
public class ContentEvent {
}
