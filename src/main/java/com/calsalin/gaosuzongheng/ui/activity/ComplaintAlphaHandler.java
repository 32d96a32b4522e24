/*
 * Applies the window alpha values that the fade loops send, on the thread whose Looper this
 * handler was created with, so the loops never touch the window themselves.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;

final class ComplaintAlphaHandler extends Handler {
    private ComplaintCommitActivity activity;

    ComplaintAlphaHandler(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    /**
     * Only what 1 is handled, and msg.obj must then be a Float alpha as sent by the fade and
     * restore loops.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.setWindowAlpha(((float) msg.obj));
                break;
            }
        }
    }
}
