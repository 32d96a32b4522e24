/*
 * Dismiss listener for the plate popup that starts the alpha restore. Its activity field is
 * package-visible so LicensePlateAlphaIncreaseRunnable can reach alpha and uiHandler through it.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.PopupWindow;

/**
 * Restores the window alpha when the popup is dismissed
 */
final class LicensePlatePopupDismissListener implements PopupWindow.OnDismissListener {
    final LicensePlateActivity activity;

    LicensePlatePopupDismissListener(LicensePlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // The alpha loop sleeps, so it runs on a new thread rather than the UI thread. Each
        // dismiss starts one.
        new Thread(new LicensePlateAlphaIncreaseRunnable(this)).start();
    }
}
