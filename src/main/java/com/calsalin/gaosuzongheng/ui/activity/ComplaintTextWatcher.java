/*
 * Enables the submit button with the active background whenever the complaint text box holds at
 * least one character. It disables the button with the normal background when the box is emptied.
 * Only afterTextChanged does any work, and the other two callbacks are empty.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsalin.gaosuzongheng.R;

final class ComplaintTextWatcher implements TextWatcher {

    private ComplaintCommitActivity activity;

    ComplaintTextWatcher(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_shap);
            return;
        }
        this.activity.submitButton.setEnabled(false);
        this.activity.submitButton.setBackgroundResource(R.drawable.bt_nomol_shap);
    }
}
