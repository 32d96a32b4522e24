/*
 * Scrolls the owner fragment's scroll view back to a fixed position while its pager changes page.
 * On each page selection, and each time the pager starts settling, the view smoothly scrolls to x
 * 0, y scrollThreshold.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.support.v4.view.ViewPager;

final class PageScrollListener implements ViewPager.OnPageChangeListener {
    private ServiceFragment owner;

    PageScrollListener(ServiceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.scrollView.smoothScrollTo(0, owner.scrollThreshold);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            owner.scrollView.smoothScrollTo(0, owner.scrollThreshold);
        }
    }
}
