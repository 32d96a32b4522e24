/*
 * Requests toll stations for the city at the tapped row, on the worker thread that
 * StationItemClickListener starts. The city id is looked up in activity.cities only when run()
 * executes, so that list must still hold at least position+1 entries at that point.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.alipay.sdk.app.a.a;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class StationItemLoadTask implements Runnable {
    private StationItemClickListener listener;
    private int position;

    StationItemLoadTask(StationItemClickListener clickListener, int position) {
        this.listener = clickListener;
        this.position = position;
    }

    @Override
    public final void run() {
        String token = this.listener.activity.prefs.get("token", "").toString();
        String userId = this.listener.activity.prefs.get("appUserId", "").toString();
        String sign = a.d(userId);
        NetWorkRequests.getDefaultTollStation(userId, this.listener.activity.cities.get(this.position).getId(), this.listener.activity.vehicleLic, this.listener.activity.vehicleLicColor, token, sign, this.listener.activity.handler);
    }
}
