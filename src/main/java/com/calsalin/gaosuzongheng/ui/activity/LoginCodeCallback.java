/*
 * Reacts to the verification code input. A full code starts LoginCodeCheckRunnable on a new
 * thread; an incomplete code hides the error text, greys out the login button and disables it.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.view.VerifyCodeCompleteListener;

/**
 * Callback for verification code
 */
final class LoginCodeCallback implements VerifyCodeCompleteListener {
    /**
     * Package-visible so LoginCodeCheckRunnable can reach the activity through this callback.
     */
    final LoginActivity activity;

    LoginCodeCallback(LoginActivity activity) {this.activity = activity;}

    @Override
    public final void onCodeFull() {
        new Thread(new LoginCodeCheckRunnable(this)).start();
    }

    @Override
    public final void onCodeIncomplete() {
        activity.codeText.setVisibility(View.GONE);
        activity.loginButton.setTextColor(activity.getResources().getColor(R.color.key_pressed_bg));
        activity.loginButton.setBackgroundResource(R.drawable.bt_nomol_shap);
        activity.loginButton.setEnabled(false);
    }
}
