/*
 * Reverses ComplaintFadeRunnable from a worker thread started on popup dismissal. It raises the
 * activity's shared windowAlpha by 0.01 about every 4 ms and posts each new value to uiHandler as
 * message 1; from the half-opacity the fade leaves, that is about 50 steps.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

final class ComplaintRestoreRunnable implements Runnable {
    private ComplaintPopupDismissListener owner;

    ComplaintRestoreRunnable(ComplaintPopupDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Brings the window back to full opacity in small steps.
        while (owner.activity.windowAlpha < 1) {
            // An interrupt is only logged; the loop keeps going until windowAlpha reaches 1.
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message msg = owner.activity.uiHandler.obtainMessage();
            msg.what = 1;
            owner.activity.windowAlpha += 0.01f;
            msg.obj = owner.activity.windowAlpha;
            owner.activity.uiHandler.sendMessage(msg);
        }
    }
}
