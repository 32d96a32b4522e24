/*
 * Marks codeSent and sends the typed code for verification, so LoginResultHandler goes on to log
 * in. LoginCodeCheckRunnable is the variant that clears the flag instead.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Verifies the entered code and logs in once it is right
 */
final class LoginSubmitRunnable implements Runnable {
    private LoginActivity activity;

    LoginSubmitRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The flag is set before the request, so that code 2 in LoginResultHandler proceeds to
        // login.
        activity.codeSent = true;
        // The code must be all digits, or parseInt throws. Leading zeros are dropped, e.g. "0123"
        // becomes 123.
        final int value = Integer.parseInt(activity.verifyCodeView.getCode());
        // a.a.d gets the parsed number's text, so a leading zero typed by the user does not reach
        // it.
        final String signCode = com.alipay.sdk.app.a.a.d(String.valueOf(value));
        // The reply reaches loginHandler, where codeSent decides what follows.
        NetWorkRequests.verifyMobileCode(activity.mobile, value, signCode,
                activity.loginHandler);
    }
}
