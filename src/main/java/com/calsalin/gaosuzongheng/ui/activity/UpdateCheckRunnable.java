/*
 * Runnable that passes MainActivity's localVersion to checkAppUpdate; preferences are read when it
 * runs, so a token saved after construction is the one sent.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class UpdateCheckRunnable implements Runnable {
    private MainActivity activity;

    UpdateCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs the update check with the stored token and appUserId, which default to empty
        // strings; results go to mainHandler.
        NetWorkRequests.checkAppUpdate(this.activity.localVersion, this.activity.prefs.get("token", "").toString(), com.alipay.sdk.app.a.a.d(this.activity.prefs.get("appUserId", "").toString()), this.activity.mainHandler);
    }
}
