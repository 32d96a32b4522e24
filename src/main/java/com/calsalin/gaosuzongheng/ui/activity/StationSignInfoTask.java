/*
 * Runnable that, after the signing flow returns a Uri, sends the car details held on
 * OpenStationActivity together with the agreement numbers and max_amount read from that Uri to
 * saveCarInfo, with the reply going to activity.handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.net.Uri;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 服务站点签约返回后提交签约信息的Task
 */
final class StationSignInfoTask implements Runnable {
    private OpenStationActivity activity;
    private Uri data;

    StationSignInfoTask(OpenStationActivity activity, Uri data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        String token = activity.prefs.get("token", "").toString();
        String userId = activity.prefs.get("appUserId", "").toString();
        String sign = com.alipay.sdk.app.a.a.d(userId);
        // Numbers become strings by appending ""; a query parameter absent from the Uri is passed
        // as null.
        NetWorkRequests.saveCarInfo(userId, "", activity.provinceId + "", activity.vehicleLic, activity.vehicleLicColor + "",
                data.getQueryParameter("agreement_no"), data.getQueryParameter("external_agreement_no"),
                activity.ownerCode + "", activity.vehicleColor + "", activity.brand, activity.series,
                activity.cityId + "", data.getQueryParameter("max_amount"), token, sign, activity.handler);
    }
}
