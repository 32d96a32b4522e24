/*
 * Moves the banner pager on the main thread when BannerTimerTask sends message 1001, using the
 * index that task advances.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {

    private ServiceFragment fragment;

    BannerHandler(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001:
                // The index wraps at 100. At 99 it jumps without animation to the last banner, so
                // five banners give item 4.
                if (fragment.bannerIndex == 99) {
                    fragment.bannerPager.setCurrentItem(fragment.bigBanners.size() - 1, false);
                } else {
                    fragment.bannerPager.setCurrentItem(fragment.bannerIndex);
                }
                break;
        }
    }
}
