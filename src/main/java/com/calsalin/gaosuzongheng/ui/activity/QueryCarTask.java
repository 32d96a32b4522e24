/*
 * Runs off the UI thread to request the user's car list with getCarInfo. It sends the activity's
 * appUserId and the stored token, and the reply goes to the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class QueryCarTask implements Runnable {
    private SettingCarActivity activity;

    QueryCarTask(SettingCarActivity settingCarActivity) {
        this.activity = settingCarActivity;
    }

    @Override
    public final void run() {
        String token = this.activity.preferences.get("token", "").toString();
        String userIdParam = com.alipay.sdk.app.a.a.d(this.activity.preferences.get("appUserId", "").toString());
        NetWorkRequests.getCarInfo(this.activity.appUserId, token, userIdParam, this.activity.handler);
    }
}
