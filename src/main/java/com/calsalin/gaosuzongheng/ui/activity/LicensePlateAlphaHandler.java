/*
 * Receives the alpha values that the increase and decrease runnables post, and applies them
 * through setWindowAlpha on the thread whose Looper this handler was created with.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Applies the window alpha posted by the alpha runnables
 */
final class LicensePlateAlphaHandler extends Handler {
    private LicensePlateActivity plateActivity;

    LicensePlateAlphaHandler(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only code 1 is handled. obj must be a Float, as posted by the alpha runnables, because
        // the cast unboxes it.
        switch (msg.what) {
            case 1:
                plateActivity.setWindowAlpha((float) msg.obj);
                break;
        }
    }
}
