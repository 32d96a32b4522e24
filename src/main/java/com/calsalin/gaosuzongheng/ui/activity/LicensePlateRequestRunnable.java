/*
 * Sends the plate, plate color, color code, brand code and car id, together with the stored token
 * and user id, to NetWorkRequests.checkWithholdSigned, with resultHandler as the reply target.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Request run for plate_lic
 */
final class LicensePlateRequestRunnable implements Runnable {
    private LicensePlateActivity activity;
    private String plate;
    private String plateColor;
    private int colorCode;

    LicensePlateRequestRunnable(LicensePlateActivity activity, String plate, String plateColor,
                                int colorCode) {
        this.activity = activity;
        this.plate = plate;
        this.plateColor = plateColor;
        this.colorCode = colorCode;
    }

    /**
     * Runs on a worker thread. The bind request and its reply go to resultHandler.
     */
    @Override
    public final void run() {
        // A missing key falls back to "", so the request still goes out with an empty token or
        // user id.
        String token = activity.prefs.get("token", "").toString();
        String appUserId = activity.prefs.get("appUserId", "").toString();
        // appUserId is not sent as stored; the value returned by d(appUserId) is passed as the
        // user id argument.
        String userIdParam = com.alipay.sdk.app.a.a.d(appUserId);
        NetWorkRequests.checkWithholdSigned(plate, plateColor,
                colorCode, activity.brandCode, activity.carId,
                token, userIdParam, activity.resultHandler);
    }
}
