package com.calsalin.gaosuzongheng.ui.view;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchForwarder implements View.OnTouchListener {
    private FullVideoControlBar controller;

    ViewTouchForwarder(FullVideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        this.controller.gestureDetector.onTouchEvent(motionevent);
        return true;
    }
}
