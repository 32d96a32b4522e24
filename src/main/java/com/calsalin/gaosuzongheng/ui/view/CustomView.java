/*
 * A ViewPager whose swipe handling can be switched off for good: once init() has run, both touch
 * hooks return false without passing events on to ViewPager.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只能通过标签切换页面的 ViewPager：init() 之后不再响应滑动，
 * 页面与标签的指示器只在点击标签时一起改变。
 */
public class CustomView extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until init() runs, and nothing here sets it back.
     */
    private boolean scrollable = true;

    public CustomView(Context context) {
        super(context);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        scrollable = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
