/*
 * Deletes the car chosen through DeleteTextClickListener. It reaches the activity through the
 * listener's adapter and sends the reply to the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Runs off the UI thread and sends unpayCarInfo for the plate last stored on the activity, with
 * the raw appUserId first.
 */
final class DeleteCarTask implements Runnable {
    private DeleteTextClickListener host;

    DeleteCarTask(DeleteTextClickListener deleteTextClickListener) {
        this.host = deleteTextClickListener;
    }

    @Override
    public final void run() {
        // Both stored values fall back to empty strings when missing.
        String token = this.host.adapter.activity.preferences.get("token", "").toString();
        String appUserId = this.host.adapter.activity.preferences.get("appUserId", "").toString();
        // The same appUserId is passed twice, once plain and once as its a.a.d result.
        String userIdParam = com.alipay.sdk.app.a.a.d(appUserId);
        NetWorkRequests.unpayCarInfo(appUserId, this.host.adapter.activity.vehicleLic, this.host.adapter.activity.vehicleLicColor, token, userIdParam, this.host.adapter.activity.handler);
    }
}
