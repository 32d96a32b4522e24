package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.PopupWindow;

/**
 * Restores the window alpha when the popup is dismissed
 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final LicensePlateActivity activity;

    PopupDismissListener2(LicensePlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // The alpha loop sleeps, so it runs on a new thread rather than the UI thread. Each
        // dismiss starts one.
        new Thread(new PopupDismissRunnable(this)).start();
    }
}
