/*
 * Lowers the alpha shared with the activity and posts each new value to uiHandler as code 1, and
 * LicensePlateAlphaHandler applies it to the window.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

/**
 * Lowers the window alpha step by step down to 0.5
 */
final class LicensePlateAlphaDecreaseRunnable implements Runnable {
    /**
     * Shares alpha with the activity and LicensePlateAlphaIncreaseRunnable, which raises it again.
     */
    private LicensePlateActivity plateActivity;

    LicensePlateAlphaDecreaseRunnable(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void run() {
        // 4 ms per 0.01 step: from 1.0 that is about 50 steps, roughly 200 ms. The loop stops at
        // the first value at or below 0.5.
        while (plateActivity.alpha > 0.5f) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop keeps stepping.
                e.printStackTrace();
            }
            Message msg = plateActivity.uiHandler.obtainMessage();
            msg.what = 1;
            // The value is lowered before it is boxed into obj, so each message carries the new
            // alpha, e.g. 0.99 after the first step from 1.0.
            plateActivity.alpha -= 0.01f;
            msg.obj = plateActivity.alpha;
            plateActivity.uiHandler.sendMessage(msg);
        }
    }
}
