/*
 * Closes the given keyboard view by calling its hide method when the view this listener is
 * attached to is clicked.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.view.View;

final class KeyboardCloseListener implements View.OnClickListener {
    private KeyboardView keyboardView;

    KeyboardCloseListener(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public final void onClick(View v) {
        this.keyboardView.hide();
    }
}
