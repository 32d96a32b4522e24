package com.calsalin.gaosuzongheng.ui.home;

import java.util.TimerTask;

final class BannerTimerTask extends TimerTask {

    private ServiceFragment fragment;

    BannerTimerTask(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skips while bannerTouched is set; otherwise it advances at most once per 5000 ms, however
        // often the timer fires.
        if (!fragment.bannerTouched) {
            if (System.currentTimeMillis() - fragment.lastBannerTime >= 5 * 1000) {
                // Wraps at 100, e.g. 98, 99, 0, which matches the 99 case in BannerHandler.
                fragment.bannerIndex = (fragment.bannerIndex + 1) % 100;
                fragment.bannerHandler.sendEmptyMessage(1001);
                fragment.lastBannerTime = System.currentTimeMillis();
            }
        }
    }
}
