/*
 * Requests the stations of the first entry in the activity's cities list and sends the reply to
 * the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class FirstCityStationQueryTask implements Runnable {

    private CityListHandler handler;

    FirstCityStationQueryTask(CityListHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        String token = handler.activity.prefs.get("token", "").toString();
        String userId = handler.activity.prefs.get("appUserId", "").toString();
        // cities must hold at least one entry, or get(0) throws.
        NetWorkRequests.getStationsByCity(handler.activity.cities.get(0).getId(), token, com.alipay.sdk.app.a.a.d(userId), handler.activity.handler);
    }
}
