package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

final class CityListQueryTask implements Runnable {

    private CityListActivity activity;

    CityListQueryTask(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String token = activity.prefs.get("token", "").toString();
        String userId = activity.prefs.get("appUserId", "").toString();
        NetWorkUtils2.getCities(activity, activity.cityId, token, com.alipay.sdk.app.a.a.d(userId), activity.handler);
    }
}
