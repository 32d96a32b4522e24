/*
 * Carries out the auto-scroll step that BannerAutoScrollTask posts as message 1001, by moving the
 * banner pager to the activity's currentIndex. Every other message is ignored.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;

final class BannerScrollHandler extends Handler {
    private MiddlePageActivity activity;

    BannerScrollHandler(MiddlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                // At index 99 the pager jumps without animation to banners.size() - 1 (page 2 with
                // 3 banners) instead of scrolling to the last virtual page. Every other index
                // scrolls there with animation.
                if (this.activity.currentIndex == 99) {
                    this.activity.bannerPager.setCurrentItem(this.activity.banners.size() - 1, false);
                    return;
                } else {
                    this.activity.bannerPager.setCurrentItem(this.activity.currentIndex);
                    return;
                }
            default:
                return;
        }
    }
}
