/*
 * Requests toll stations for an explicit city id on a worker thread. OpenStationHandler starts it
 * in case 1 when ststionflag is true, passing the saved stationcityid, or the first city's id when
 * that value is 0.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 有城市参数的站点请求Task
 */
final class StationCityLoadTask implements Runnable {
    private OpenStationHandler handler;
    private int cityId;

    StationCityLoadTask(OpenStationHandler handler, int cityId) {
        super();
        this.handler = handler;
        this.cityId = cityId;
    }

    @Override
    public final void run() {
        String token = handler.activity.prefs.get("token", "").toString();
        String userId = handler.activity.prefs.get("appUserId", "").toString();
        String sign = a.d(userId);
        NetWorkRequests.getDefaultTollStation(userId, cityId,
                handler.activity.vehicleLic, handler.activity.vehicleLicColor, token, sign, handler.activity.handler);
    }
}
