/*
 * Sends mobile, code and signCode to NetWorkRequests.login. LoginResultHandler builds it, and it
 * reaches the activity only through that handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Logs in with the entered code
 */
final class LoginRunnable implements Runnable {
    /**
     * Used only to reach the activity's mobile and loginHandler.
     */
    private LoginResultHandler handler;
    private String code;
    private String signCode;

    /**
     * LoginResultHandler passes the raw entered code as code and its a.a.d form as signCode.
     */
    LoginRunnable(LoginResultHandler handler, String code, String signCode) {
        this.handler = handler;
        this.code = code;
        this.signCode = signCode;
    }

    @Override
    public final void run() {
        // Runs on a worker thread. The reply reaches loginHandler as code 6 or 7.
        NetWorkRequests.login(handler.activity.mobile, code,
                signCode, handler.activity.loginHandler);
    }
}
