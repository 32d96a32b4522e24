/*
 * Sets the owning ServiceFragment's bannerTouched while a finger is down or moving on the
 * big-banner pager. On release it clears the flag and calls startBannerTimer. Other actions,
 * ACTION_CANCEL included, change nothing, so after a cancelled gesture the flag stays true until
 * the next up.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class ServiceBannerTouchListener implements View.OnTouchListener {
    private ServiceFragment owner;

    ServiceBannerTouchListener(ServiceFragment fragment) {
        owner = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move set bannerTouched and call onScrollChanged on every event.
                owner.bannerTouched = true;
                owner.onScrollChanged();
                break;

            case MotionEvent.ACTION_UP:
                owner.bannerTouched = false;
                // Each call schedules one more repeating task, so every release adds one.
                owner.startBannerTimer();
                break;
        }
        // Returning false leaves the event to the view's own handling, so scrolling still works.
        return false;
    }
}
