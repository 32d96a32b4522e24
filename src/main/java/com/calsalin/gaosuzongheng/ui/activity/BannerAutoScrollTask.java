/*
 * Timer task that moves the middle-page banner forward by one virtual page. It acts only when
 * nobody is touching the banner and at least 5000 ms have passed since the last action, and it
 * posts message 1001 so the handler can move the pager.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.TimerTask;

final class BannerAutoScrollTask extends TimerTask {
    private MiddlePageActivity activity;

    BannerAutoScrollTask(MiddlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.touching && System.currentTimeMillis() - this.activity.lastActionTime >= 5000) {
            // The index wraps within the adapter's 100 virtual pages, so 99 becomes 0. Resetting
            // lastActionTime afterwards keeps consecutive advances at least five seconds apart.
            this.activity.currentIndex = (this.activity.currentIndex + 1) % 100;
            this.activity.bannerHandler.sendEmptyMessage(1001);
            this.activity.lastActionTime = System.currentTimeMillis();
        }
    }
}
