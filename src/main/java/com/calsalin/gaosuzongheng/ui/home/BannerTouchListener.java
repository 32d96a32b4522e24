/*
 * Pauses the banner auto-advance while the user presses or drags the banner and restarts it on
 * release, by toggling bannerTouched and the fragment's banner timer.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {

    private HomeFragment fragment;

    BannerTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The flag also makes any tick that is already scheduled skip its switch.
                fragment.bannerTouched = true;
                // 停止定时器
                HomeFragment.stopBannerTimer(fragment);
                break;
            case MotionEvent.ACTION_UP:
                fragment.bannerTouched = false;
                // 开始定时器
                fragment.startBannerTimer();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
