/*
 * Runnable that reads token and appUserId from the activity's preferences once and sends two
 * requests in order, a car-info request and then the unbind, both using that token and the d value
 * and answering to activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Runs off the UI thread. It requests a fresh car list, then unbinds the car at host.position,
 * using the activity's current plate and plate colour with that entry's brand, series and colour.
 */
final class UnbindCarTask implements Runnable {
    private ChoiceConfirmListener host;

    UnbindCarTask(ChoiceConfirmListener choiceConfirmListener) {
        this.host = choiceConfirmListener;
    }

    @Override
    public final void run() {
        String token = this.host.activity.preferences.get("token", "").toString();
        String userIdParam = com.alipay.sdk.app.a.a.d(this.host.activity.preferences.get("appUserId", "").toString());
        NetWorkRequests.getCarInfo(this.host.activity.appUserId, token, userIdParam, this.host.activity.handler);
        // host.position must be a valid index into carList, which is read three times; the user
        // argument is the activity's appUserId field, not the preference value.
        NetWorkRequests.unbindCarInfo(this.host.activity.appUserId, this.host.activity.vehicleLic, this.host.activity.vehicleLicColor, this.host.activity.carList.get(this.host.position).getBrand(), this.host.activity.carList.get(this.host.position).getSeries(), this.host.activity.carList.get(this.host.position).getVehicleColor(), token, userIdParam, this.host.activity.handler);
    }
}
