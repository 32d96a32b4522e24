/*
 * Runs on a worker thread to dim the add-card window: it writes the activity's windowAlpha
 * directly and posts every new value to the activity's handler as what 1, where AddCardHandler
 * applies it with setWindowAlpha.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

/**
 * Lowers the alpha step by step down to 0.5, posting each step to the handler
 */
final class AddCardFadeRunnable implements Runnable {

    /**
     * Shares windowAlpha with the activity. This thread writes it on every step.
     */
    private AddCardActivity activity;

    AddCardFadeRunnable(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each step sleeps 4 ms and lowers alpha by 0.01. From 1.0 that is about 50 steps, roughly
        // 200 ms. The last value posted is the first one at or below 0.5.
        while (activity.windowAlpha > 0.5f) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                // An interrupt only prints a trace; the loop goes on and the step still happens.
                e.printStackTrace();
            }
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            activity.windowAlpha -= 0.01f;
            msg.obj = activity.windowAlpha;
            activity.handler.sendMessage(msg);
        }
    }
}
