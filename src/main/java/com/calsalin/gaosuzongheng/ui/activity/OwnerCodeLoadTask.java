/*
 * Sends the withholding request from a worker thread started by OwnerCodeClickListener. userId,
 * token and sign are fixed at click time. provinceId, cityId, the vehicle fields and ownerCode are
 * read from the activity only when run(), so they must be set before the thread starts.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class OwnerCodeLoadTask implements Runnable {
    private OwnerCodeClickListener clickListener;
    private String userId;
    private String token;
    private String sign;

    OwnerCodeLoadTask(OwnerCodeClickListener clickListener, String userId, String token, String sign) {
        this.clickListener = clickListener;
        this.userId = userId;
        this.token = token;
        this.sign = sign;
    }

    @Override
    public final void run() {
        NetWorkRequests.openWithholding(this.userId, "", this.clickListener.activity.provinceId, this.clickListener.activity.cityId, this.clickListener.activity.vehicleLic, this.clickListener.activity.vehicleLicColor, this.clickListener.activity.brand, this.clickListener.activity.series, this.clickListener.activity.vehicleColor, this.clickListener.activity.ownerCode, 1, this.token, this.sign, this.clickListener.activity.handler);
    }
}
