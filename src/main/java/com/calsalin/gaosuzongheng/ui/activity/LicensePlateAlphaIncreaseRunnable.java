/*
 * Started by LicensePlatePopupDismissListener on a new thread. It reaches the activity through the
 * listener and raises the shared alpha, posting each value to uiHandler as code 1.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

/**
 * Raises the window alpha step by step back to 1
 */
final class LicensePlateAlphaIncreaseRunnable implements Runnable {
    private LicensePlatePopupDismissListener owner;

    LicensePlateAlphaIncreaseRunnable(LicensePlatePopupDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Steps of 0.01 every 4 ms: from 0.5 that is about 50 steps, roughly 200 ms. The loop
        // stops at the first value at or above 1.
        while (owner.activity.alpha < 1f) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                // An interrupt is printed and ignored, so the loop still runs until alpha reaches
                // 1.
                e.printStackTrace();
            }
            Message msg = owner.activity.uiHandler.obtainMessage();
            msg.what = 1;
            // alpha is raised before it is boxed, so each message carries the value just reached.
            owner.activity.alpha += 0.01f;
            msg.obj = owner.activity.alpha;
            owner.activity.uiHandler.sendMessage(msg);
        }
    }
}
