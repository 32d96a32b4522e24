/*
 * Gesture callbacks, fed by FullControlTouchListener, that toggle the control bar's visibility on
 * a single confirmed tap and restart the auto-hide timer held in the bar's hideHandler.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class FullControlGestureListener extends GestureDetector.SimpleOnGestureListener {
    private FullVideoControlBar controller;

    FullControlGestureListener(FullVideoControlBar controller) {
        this.controller = controller;
    }

    /**
     * A single tap toggles the bar. A confirmed tap excludes the first tap of a double tap.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Visibility is read again after the toggle, so only a tap that shows the bar schedules a
        // hide. A tap that hides the bar leaves any pending message queued.
        if (controller.controlView.getVisibility() == View.VISIBLE) {
            controller.controlView.setVisibility(View.GONE);
        } else {
            controller.controlView.setVisibility(View.VISIBLE);
        }
        // When the bar is shown, any pending hide is replaced by a fresh 4-second timer. The bar
        // then hides 4 s after the last tap.
        if (controller.controlView.getVisibility() == View.VISIBLE && controller.hideHandler != null) {
            controller.hideHandler.removeMessages(0);
            controller.hideHandler.sendEmptyMessageDelayed(0, 4000);
        }
        // Returning true marks the tap as consumed.
        return true;
    }
}
