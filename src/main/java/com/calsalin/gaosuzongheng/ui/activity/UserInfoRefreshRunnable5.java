package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class UserInfoRefreshRunnable5 implements Runnable {
    private MainActivity activity;

    UserInfoRefreshRunnable5(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Update check again; missing prefs keys become empty strings, and results arrive on
        // mainHandler.
        NetWorkUtils2.checkAppUpdate(this.activity.localVersion, this.activity.prefs.get("token", "").toString(), com.alipay.sdk.app.a.a.d(this.activity.prefs.get("appUserId", "").toString()), this.activity.mainHandler);
    }
}
