package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.alipay.sdk.app.a.a;

final class OwnerCodeClickListener implements View.OnClickListener {
    final OpenStationActivity activity;

    OwnerCodeClickListener(OpenStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String token = this.activity.prefs.get("token", "").toString();
        String userId = this.activity.prefs.get("appUserId", "").toString();
        String sign = a.d(userId);
        // This needs at least one entry in bottomFullList, of type OpenStationSubBean. ownerCode is
        // set here, before the thread starts, because the load task reads it from the activity.
        this.activity.ownerCode = this.activity.bottomFullList.get(0).getOwnerCode();
        (new Thread(new OwnerCodeLoadTask(this, userId, token, sign))).start();
    }
}
