package com.calsalin.gaosuzongheng.ui.view;

/**
 * WheelView 选中项变化时的回调
 */
public interface StringReceiver {
    void onValueSelected(String value);
}
