package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.PopupWindow;

final class AddCardDismissListener implements PopupWindow.OnDismissListener {
    final AddCardActivity activity;

    AddCardDismissListener(AddCardActivity addCardActivity) {
        this.activity = addCardActivity;
    }

    @Override
    public final void onDismiss() {
        // Every dismissal starts a new thread running AddCardAlphaIncreaseRunnable.
        new Thread(new AddCardAlphaIncreaseRunnable(this)).start();
    }
}
