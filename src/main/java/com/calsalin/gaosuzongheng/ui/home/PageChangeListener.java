/*
 * Keeps the outer scroll view at scrollThreshold whenever the pager changes page, both when a page
 * is selected and when a swipe starts settling.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {

    private HomeFragment fragment;

    PageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // scrollThreshold is read on each call, so later changes to it take effect.
        fragment.scrollView.smoothScrollTo(0, fragment.scrollThreshold);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            fragment.scrollView.smoothScrollTo(0, fragment.scrollThreshold);
        }
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
