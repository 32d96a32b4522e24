package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

/**
 * Logs in with the entered code
 */
final class LoginRunnable implements Runnable {
    private LoginResultHandler handler;
    private String phone;
    private String encodedPhone;

    /**
     * LoginResultHandler passes the raw entered code as phone and its a.a.d form as encodedPhone.
     */
    LoginRunnable(LoginResultHandler handler, String phone, String encodedPhone) {
        this.handler = handler;
        this.phone = phone;
        this.encodedPhone = encodedPhone;
    }

    @Override
    public final void run() {
        // Runs on a worker thread. The reply reaches loginHandler as code 6 or 7.
        NetWorkUtils2.login(handler.activity.mobile, phone,
                encodedPhone, handler.activity.loginHandler);
    }
}
