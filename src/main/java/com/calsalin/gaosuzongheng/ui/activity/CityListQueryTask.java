/*
 * Requests the cities under activity.cityId with the stored token, passes a.a.d of the stored
 * appUserId as the fourth argument, and sends the reply to the activity's handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class CityListQueryTask implements Runnable {

    private CityListActivity activity;

    CityListQueryTask(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String token = activity.prefs.get("token", "").toString();
        String userId = activity.prefs.get("appUserId", "").toString();
        NetWorkRequests.getCities(activity, activity.cityId, token, com.alipay.sdk.app.a.a.d(userId), activity.handler);
    }
}
