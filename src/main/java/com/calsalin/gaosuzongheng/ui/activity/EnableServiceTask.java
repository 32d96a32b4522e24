/*
 * Runs off the UI thread to send a withhold request for one car. It reads token and appUserId from
 * the activity's preferences and also passes appUserId through com.alipay.sdk.app.a.a.d. It then
 * calls queryWithholdStatus with the row's plate, its plate colour and the value 1, and the reply
 * goes to the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class EnableServiceTask implements Runnable {
    private SwitchToggleListener host;

    EnableServiceTask(SwitchToggleListener switchToggleListener) {
        this.host = switchToggleListener;
    }

    @Override
    public final void run() {
        String token = this.host.adapter.activity.preferences.get("token", "").toString();
        String appUserId = this.host.adapter.activity.preferences.get("appUserId", "").toString();
        String userIdParam = com.alipay.sdk.app.a.a.d(appUserId);
        // The position is resolved against carList only when the thread runs, so that row must
        // still exist by then.
        NetWorkRequests.queryWithholdStatus(appUserId, this.host.adapter.activity.carList.get(this.host.position).getVehicleLic(), this.host.adapter.activity.carList.get(this.host.position).getVehicleLicColor(), 1, token, userIdParam, this.host.adapter.activity.handler);
    }
}
