package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

/**
 * Sleeps between steps, so it must not run on the UI thread; each step lowers windowAlpha by 0.01
 * about every 4 ms.
 */
final class ComplaintFadeRunnable implements Runnable {
    private ComplaintCommitActivity activity;

    ComplaintFadeRunnable(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Dims the window in small steps down to half opacity.
        while (activity.windowAlpha > 0.5) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Window changes are posted through uiHandler with what 1 instead of being applied
            // here.
            Message msg = activity.uiHandler.obtainMessage();
            msg.what = 1;
            activity.windowAlpha -= 0.01f;
            msg.obj = activity.windowAlpha;
            activity.uiHandler.sendMessage(msg);
        }
    }
}
