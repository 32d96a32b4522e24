/*
 * When the popup is dismissed, starts a new thread running AlphaIncreaseRunnable, which reaches
 * the activity through this listener's activity field to fade the background back in.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final CarDetailActivity activity;

    PopupDismissListener(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new AlphaIncreaseRunnable(this)).start();
    }
}
