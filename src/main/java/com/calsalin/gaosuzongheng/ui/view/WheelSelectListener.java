/*
 * Callback from WheelView that receives the text of the newly selected item.
 */
package com.calsalin.gaosuzongheng.ui.view;

/**
 * WheelView 选中项变化时的回调
 */
public interface WheelSelectListener {
    void onValueSelected(String value);
}
