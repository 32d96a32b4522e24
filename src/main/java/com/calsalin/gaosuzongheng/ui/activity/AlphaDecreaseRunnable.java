/*
 * Worker-thread fade for CarDetailActivity's background: it changes the shared backgroundAlpha
 * field and posts each new value as what 1 on the activity's handler, which applies it.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

/**
 * Fades backgroundAlpha down toward 0.5 in steps of 0.01 about every 4 ms. Starting from 1.0, that
 * is about 50 steps, roughly 200 ms.
 */
final class AlphaDecreaseRunnable implements Runnable {

    private CarDetailActivity activity;

    AlphaDecreaseRunnable(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.backgroundAlpha > 0.5f) {
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                // An interrupt is only printed, so the fade still runs to the end.
                e.printStackTrace();
            }
            Message message = activity.handler.obtainMessage();
            message.what = 1;
            activity.backgroundAlpha -= 0.01f;
            // Boxed as a Float because the handler casts obj to float for what 1.
            message.obj = activity.backgroundAlpha;
            activity.handler.sendMessage(message);
        }
    }
}
