package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * 删除车辆事件
 *
 */
public class DeleteCarEvent {
}
