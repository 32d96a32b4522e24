/*
 * Runs the Alipay SDK authorization for authInfo and does not use the result here: the returned
 * map is sent as a what=2 Message to activity.handler, so the activity handles it on that
 * handler's thread, and run() itself touches no views.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Alipay authorization task
 */
final class AlipayAuthTask implements Runnable {
    private JackpotActivity activity;
    private String authInfo;

    AlipayAuthTask(JackpotActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        AuthTask authTask = new AuthTask(activity);
        Map<String, String> result = authTask.authV2(authInfo, true);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
