package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 抽奖事件
 *
 */
public class JackPotEvent {
}
