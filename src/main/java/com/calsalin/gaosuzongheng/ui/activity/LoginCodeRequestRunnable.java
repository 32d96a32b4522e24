/*
 * Requests a login code for the number already stored in LoginActivity's mobile field.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Requests a verification code for the mobile number
 */
final class LoginCodeRequestRunnable implements Runnable {
    /**
     * mobile must be set on the activity before this runs.
     */
    private LoginActivity activity;

    LoginCodeRequestRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The mobile number fills both arguments. The reply goes to loginHandler as code 30 or 31.
        NetWorkRequests.getVerifyCode(activity.mobile, activity.mobile,
                activity.loginHandler);
    }
}
