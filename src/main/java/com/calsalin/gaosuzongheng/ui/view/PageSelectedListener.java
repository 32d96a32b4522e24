/*
 * Page-change listener for carousels that implementers reduce to onPageSelected alone, because the
 * scroll callbacks default to doing nothing.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.support.v4.view.ViewPager;

/**
 * 轮播图翻页监听：只关心选中的页面，滑动过程不处理
 */
public interface PageSelectedListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
