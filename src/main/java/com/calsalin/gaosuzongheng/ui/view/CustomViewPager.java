/*
 * A ViewPager subclass that adds no behaviour: both constructors only pass their arguments to
 * ViewPager, so it acts exactly like its parent.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页及二级页面的轮播图ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
