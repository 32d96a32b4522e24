/*
 * Text watcher for VerifyCodeView's input field. After each edit it stores the whole text as the
 * view's code, writes one character into each of the digitCount boxes and clears the boxes past
 * the text's end, then reports full or incomplete to the listener.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Spreads what is typed into the hidden edit text over the digit boxes and stores it as the code.
 */
final class VerifyCodeTextWatcher implements TextWatcher {
    private VerifyCodeView view;

    VerifyCodeTextWatcher(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        view.code = s.toString();
        // 每个格子显示一位，多余的格子清空
        for (int i = 0; i < VerifyCodeView.digitCount; i++) {
            // Characters beyond digitCount are stored in code but are not shown in any box.
            view.codeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
        }
        if (view.codeListener != null) {
            // Only an exact length of digitCount counts as full, so a longer text also reports
            // onCodeIncomplete.
            if (s.length() == VerifyCodeView.digitCount) {
                view.codeListener.onCodeFull();
            } else {
                view.codeListener.onCodeIncomplete();
            }
        }
    }
}
