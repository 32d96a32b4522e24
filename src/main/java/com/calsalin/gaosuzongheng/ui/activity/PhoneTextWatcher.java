/*
 * Keeps the login button in step with the phone field: only afterTextChanged acts, and it calls
 * RegistActivity.onCheckedChanged with agreeCheck and that box's current state, so the agreement
 * handler's check reruns after every edit to the text.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the login button whenever the phone number changes, with the same rule as ticking the
 * agreement.
 */
final class PhoneTextWatcher implements TextWatcher {
    private RegistActivity activity;

    PhoneTextWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.onCheckedChanged(activity.agreeCheck, activity.agreeCheck.isChecked());
    }
}
