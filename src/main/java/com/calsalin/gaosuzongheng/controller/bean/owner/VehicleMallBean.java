package com.calsalin.gaosuzongheng.controller.bean.owner;

/**
 * @desc 首页车品商城条目（应答中有，页面未读取）
 */
public class VehicleMallBean {
}
