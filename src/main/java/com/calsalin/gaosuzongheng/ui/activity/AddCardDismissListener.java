/*
 * Reacts to its popup window closing by handing itself, and with it the AddCardActivity reference
 * it holds, to AddCardRestoreRunnable.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.PopupWindow;

final class AddCardDismissListener implements PopupWindow.OnDismissListener {
    final AddCardActivity activity;

    AddCardDismissListener(AddCardActivity addCardActivity) {
        this.activity = addCardActivity;
    }

    @Override
    public final void onDismiss() {
        // Every dismissal starts a new thread running AddCardRestoreRunnable.
        new Thread(new AddCardRestoreRunnable(this)).start();
    }
}
