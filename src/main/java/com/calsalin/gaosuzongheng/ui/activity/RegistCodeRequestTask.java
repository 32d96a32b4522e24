/*
 * Runnable that reads the phone field, trimmed, when it runs rather than when it is built, and
 * asks for a verification code for that number with the reply going to the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Requests a verification code for the entered number
 */
final class RegistCodeRequestTask implements Runnable {
    private RegistActivity activity;

    RegistCodeRequestTask(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // As in LoginCodeRequestRunnable, the mobile number fills both arguments. The reply goes to
        // handler as code 20, 30 or 31.
        String mobile = activity.phoneEdit.getText().toString().trim();
        NetWorkRequests.getVerifyCode(mobile, mobile, activity.handler);
    }
}
