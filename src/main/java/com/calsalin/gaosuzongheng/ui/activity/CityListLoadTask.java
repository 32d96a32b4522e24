/*
 * Requests the cities of activity.provinceId with the stored token and appUserId, and the reply
 * goes to activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 获取全部城市的Task
 */
final class CityListLoadTask implements Runnable {
    private OpenStationActivity activity;

    CityListLoadTask(OpenStationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // If the key is not stored, the value falls back to an empty string, and the request is
        // still sent.
        String token = activity.prefs.get("token", "").toString();
        String userId = activity.prefs.get("appUserId", "").toString();
        String sign = a.d(userId);
        NetWorkRequests.getUseCities(activity, activity.provinceId, token, sign, activity.handler);
    }
}
