/*
 * Forwards every touch on its view to the control bar's gestureDetector and returns true, so the
 * view consumes the whole gesture and the detector sees every event.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.MotionEvent;
import android.view.View;

final class FullControlTouchListener implements View.OnTouchListener {
    private FullVideoControlBar controller;

    FullControlTouchListener(FullVideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        this.controller.gestureDetector.onTouchEvent(motionevent);
        return true;
    }
}
