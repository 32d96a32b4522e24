package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class UserInfoRefreshRunnable3 implements Runnable {
    private MainActivity activity;

    UserInfoRefreshRunnable3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Same update check as the other refresh runnables; absent prefs keys are sent as empty
        // strings.
        NetWorkUtils2.checkAppUpdate(this.activity.localVersion, this.activity.prefs.get("token", "").toString(), com.alipay.sdk.app.a.a.d(this.activity.prefs.get("appUserId", "").toString()), this.activity.mainHandler);
    }
}
