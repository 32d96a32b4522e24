package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 返回键事件
 */
public class BackEvent {
}
