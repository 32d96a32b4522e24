/*
 * Pauses banner auto-scrolling while a finger is down or moving, and restarts it when the finger
 * lifts. It also sets the touching flag that BannerAutoScrollTask checks before advancing.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class MiddlePageTouchListener implements View.OnTouchListener {
    private MiddlePageActivity activity;

    MiddlePageTouchListener(MiddlePageActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.activity.touching = true;
                this.activity.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                this.activity.touching = false;
                this.activity.startAutoScroll();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
