/*
 * Checks the code typed into verifyCodeView for the activity's mobile number. It reaches the
 * activity through LoginCodeCallback, and the result goes to loginHandler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Verifies the entered code without logging in afterwards
 */
final class LoginCodeCheckRunnable implements Runnable {
    private LoginCodeCallback owner;

    LoginCodeCheckRunnable(LoginCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The flag is cleared before the request, so a right code only enables the button and does
        // not log in.
        owner.activity.codeSent = false;
        // The code must be all digits, or parseInt throws. Leading zeros are dropped, e.g. "0123"
        // is sent as 123.
        int verifyCodeValue = Integer.parseInt(owner.activity.verifyCodeView.getCode());
        // a.a.d is given the decimal text of the parsed number, so "0123" goes in as "123" rather
        // than as typed.
        String signCode = com.alipay.sdk.app.a.a.d(String.valueOf(verifyCodeValue));
        NetWorkRequests.verifyMobileCode(owner.activity.mobile, verifyCodeValue, signCode,
                owner.activity.loginHandler);
    }
}
