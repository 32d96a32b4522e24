/*
 * Watches the plate number field on the add-card screen. When the first character is a letter, it
 * joins the trimmed province text with that letter in uppercase into platePrefix. It then sends a
 * plate check whose reply goes to the activity's handler. A non-letter first character hides the
 * engine and frame layouts, and clearing the field hides them too.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

final class PlateInputWatcher implements TextWatcher {

    private AddCardActivity activity;

    PlateInputWatcher(AddCardActivity addCardActivity) {
        this.activity = addCardActivity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start,
                                    int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Only the one-character state triggers the check, so typing further characters sends
            // no more requests.
            if (s.length() == 1 && this.activity.engineLayout != null) {
                String letter = s.toString().substring(0, 1);
                if (CommonUtils.containsLetter(letter)) {
                    String upper = letter.toUpperCase();
                    // A typed b, for example, is stored as B after the province text.
                    this.activity.platePrefix = this.activity.provinceView.getText().toString().trim() + upper;
                    NetWorkRequests.checkPlateNum(this.activity.context, this.activity.handler, this.activity.platePrefix);
                } else {
                    this.activity.engineLayout.setVisibility(View.GONE);
                    this.activity.frameLayout.setVisibility(View.GONE);
                }
            }
            return;
        }
        // Each layout is null-checked separately before it is hidden.
        if (this.activity.engineLayout != null) {
            this.activity.engineLayout.setVisibility(View.GONE);
        }
        if (this.activity.frameLayout != null) {
            this.activity.frameLayout.setVisibility(View.GONE);
        }
    }
}
