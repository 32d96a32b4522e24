/*
 * Main-thread handler that turns message 1001 from the banner timer into a bannerPager page
 * change, so the pager is only moved on the UI thread.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;

final class BannerSwitchHandler extends Handler {

    private HomeFragment fragment;

    BannerSwitchHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001: // 轮播图滚动到指定片段
                // At 99 the pager jumps without animation to the last entry of bannerList; other
                // indexes use the pager's default scrolling.
                if (fragment.bannerIndex == 99) {
                    fragment.bannerPager.setCurrentItem(fragment.bannerList.size() - 1, false);
                } else {
                    fragment.bannerPager.setCurrentItem(fragment.bannerIndex);
                }
                break;
            default:
                break;
        }
    }
}
