/*
 * When the complaint popup closes, starts ComplaintRestoreRunnable on a new thread, so its
 * repeated sleeps stay off the thread that dismissed the popup.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.PopupWindow;

final class ComplaintPopupDismissListener implements PopupWindow.OnDismissListener {

    final ComplaintCommitActivity activity;

    ComplaintPopupDismissListener(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        new Thread(new ComplaintRestoreRunnable(this)).start();
    }
}
