/*
 * Runnable that reads token and appUserId from preferences when it runs, each defaulting to an
 * empty string, and calls getProvinces with fixed empty and zero filters; the reply goes to
 * activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 请求已支持省份的Task
 */
final class ProvincesLoadTask implements Runnable {
    private ProvincesActivity activity;

    ProvincesLoadTask(ProvincesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String token = activity.preferences.get("token", "").toString();
        String userId = activity.preferences.get("appUserId", "").toString();
        // The value d returns for userId is passed as the sign argument.
        String sign = com.alipay.sdk.app.a.a.d(userId);
        NetWorkRequests.getProvinces(activity, userId, "", 0, "", "", 0, token, sign, activity.handler);
    }
}
