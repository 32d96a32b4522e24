package com.calsalin.gaosuzongheng.ui.view;

/**
 * CustomScrollView的滚动回调
 */
public interface ScrollChangeListener {
    /**
     * 触摸时及手指抬起后滚动停下前，报告当前滚动位置
     */
    void onScrolled(int scrollY);

    /**
     * 每次滚动位置改变
     */
    void onScrollChanged();

    /**
     * 滚动到底部
     */
    void onScrolledToBottom();
}
