/*
 * The auto-hide timer for FullVideoControlBar. The gesture and seek-bar listeners cancel or
 * reschedule its what-0 messages.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Any message hides the controls, whatever its what value. Callers post what 0 with a 4000 ms
 * delay.
 */
final class FullControlHideHandler extends Handler {
    private FullVideoControlBar controller;

    /**
     * Uses Handler's no-argument constructor, so it binds to the creating thread's Looper.
     */
    FullControlHideHandler(FullVideoControlBar controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        controller.controlView.setVisibility(View.GONE);
    }
}
