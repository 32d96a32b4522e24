/*
 * Timer tick that advances the banner index and asks bannerHandler to show it; a touch on the
 * banner pauses it through bannerTouched.
 */
package com.calsalin.gaosuzongheng.ui.home;

import java.util.TimerTask;

final class BannerAutoTask extends TimerTask {

    private HomeFragment fragment;

    BannerAutoTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 未触摸且距上次切换已满 5 秒时切换轮播图
        if (!fragment.bannerTouched && (System.currentTimeMillis() - fragment.lastBannerTime >= 5000L)) {
            // The index wraps within 0 to 99, so 99 becomes 0; BannerSwitchHandler treats 99 as a
            // special case.
            fragment.bannerIndex = (fragment.bannerIndex + 1) % 100;
            fragment.bannerHandler.sendEmptyMessage(1001);
            fragment.lastBannerTime = System.currentTimeMillis();
        }
    }
}
