package com.calsalin.gaosuzongheng.ui.adapter;

/**
 * 用来回调处理View的事件
 */

public interface KeyboardListener {

    /**
     * position indexes the adapter's keys list, not the displayed text.
     */
    void onKeyClick(int position);//Key点击事件
    void onDeleteClick();//Key删除点击事件
}
