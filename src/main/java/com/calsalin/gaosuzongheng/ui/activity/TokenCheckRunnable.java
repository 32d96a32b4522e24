/*
 * Runnable that sends the stored token, and the value d returns for the stored appUserId, to
 * checkToken; both preferences default to empty strings and are read when it runs.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class TokenCheckRunnable implements Runnable {
    private MainActivity activity;

    TokenCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Checks the stored token; mainHandler's token branch then sets or clears isLogin from the
        // reply.
        NetWorkRequests.checkToken(this.activity.prefs.get("token", "").toString(), com.alipay.sdk.app.a.a.d(this.activity.prefs.get("appUserId", "").toString()), this.activity.mainHandler);
    }
}
