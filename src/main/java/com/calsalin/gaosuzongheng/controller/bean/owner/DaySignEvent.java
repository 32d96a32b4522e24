package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 每日签到事件
 *
 */
public class DaySignEvent {
}
