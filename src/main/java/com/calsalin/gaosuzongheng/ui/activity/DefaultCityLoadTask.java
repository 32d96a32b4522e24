/*
 * Runs on a worker thread that OpenStationHandler's case 1 starts when ststionflag is false, and
 * requests toll stations for the first city in activity.cities. That list is non-empty by then,
 * because case 1 starts this task only after the city response has data.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 请求第一个城市的站点的Task
 */
final class DefaultCityLoadTask implements Runnable {
    private OpenStationHandler handler;

    DefaultCityLoadTask(OpenStationHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        String token = handler.activity.prefs.get("token", "").toString();
        String userId = handler.activity.prefs.get("appUserId", "").toString();
        String sign = a.d(userId);
        NetWorkRequests.getDefaultTollStation(userId, handler.activity.cities.get(0).getId(),
                handler.activity.vehicleLic, handler.activity.vehicleLicColor, token, sign, handler.activity.handler);
    }
}
