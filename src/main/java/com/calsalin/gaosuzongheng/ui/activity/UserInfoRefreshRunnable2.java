package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class UserInfoRefreshRunnable2 implements Runnable {
    private MainActivity activity;

    UserInfoRefreshRunnable2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Same update check: missing token or appUserId become empty strings, and the reply is
        // posted to mainHandler.
        NetWorkUtils2.checkAppUpdate(this.activity.localVersion, this.activity.prefs.get("token", "").toString(), com.alipay.sdk.app.a.a.d(this.activity.prefs.get("appUserId", "").toString()), this.activity.mainHandler);
    }
}
