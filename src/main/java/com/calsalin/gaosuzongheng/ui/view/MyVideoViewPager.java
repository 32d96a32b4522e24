/*
 * A ViewPager that sizes its own height to its tallest child page on every measure pass.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页视频/资讯分类的ViewPager。放在ScrollView中，高度取最高的页面；
 * 隐藏的页面会把列表设为GONE，所以高度跟随当前页
 */
public class MyVideoViewPager extends ViewPager {

    public MyVideoViewPager(Context context) {
        super(context);
    }

    public MyVideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its full content height with no limit from the
            // parent, so a page whose list is GONE reports only what remains visible.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (child.getMeasuredHeight() > height) {
                height = child.getMeasuredHeight();
            }
        }
        // EXACTLY pins the pager to the tallest page found. With no child pages the height stays
        // 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
