/*
 * Runs on a background thread and requests the stations of the city at the tapped position. It
 * reads the token and user id from the activity's prefs and passes the activity's handler along to
 * receive the reply.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class CityItemSelectTask implements Runnable {

    private CityItemClickListener parent;
    private int position;

    CityItemSelectTask(CityItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        String token = parent.activity.prefs.get("token", "").toString();
        String userId = parent.activity.prefs.get("appUserId", "").toString();
        // The position was captured at tap time, so it indexes the cities list as the list stood
        // when the tap happened.
        NetWorkRequests.getStationsByCity(parent.activity.cities.get(position).getId(), token, com.alipay.sdk.app.a.a.d(userId), parent.activity.handler);
    }
}
