/*
 * Fades a dimmed window back in after a popup closes. On its own thread it raises the activity's
 * backgroundAlpha in steps of 0.01 every 4 ms and posts each new value to the activity's handler
 * as a what=1 message.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

final class AlphaIncreaseRunnable implements Runnable {

    private PopupDismissListener dismissListener;

    AlphaIncreaseRunnable(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        // Starting from 0.5, for example, about 50 steps are sent, taking roughly 200 ms.
        while (dismissListener.activity.backgroundAlpha < 1f) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message message = dismissListener.activity.handler.obtainMessage();
            message.what = 1;
            dismissListener.activity.backgroundAlpha += 0.01f;
            // The float is boxed into obj because CarDetailHandler's case 1 casts obj back to
            // float.
            message.obj = dismissListener.activity.backgroundAlpha;
            dismissListener.activity.handler.sendMessage(message);
        }
    }
}
