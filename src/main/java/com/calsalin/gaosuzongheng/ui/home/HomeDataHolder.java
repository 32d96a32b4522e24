package com.calsalin.gaosuzongheng.ui.home;

/**
 * 首页数据对象（HomeFragment 构造时创建，不保留）
 */
final class HomeDataHolder {
}
