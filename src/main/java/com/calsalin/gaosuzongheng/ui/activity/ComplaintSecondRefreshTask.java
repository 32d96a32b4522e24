/*
 * Reloads the second complaint list at the current secondPageIndex, which it leaves unchanged,
 * with list flag 1 and secondHandler as the target.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class ComplaintSecondRefreshTask implements Runnable {

    private ComplaintActivity activity;

    ComplaintSecondRefreshTask(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // secondHandler hides this loading view again on code 31, or on code 30 with a payload.
        activity.secondLoadingRelative.setVisibility(View.VISIBLE);
        String token = activity.prefs.get("token", "").toString();
        String userId = activity.prefs.get("appUserId", "").toString();
        NetWorkRequests.getOrders("4", activity.secondPageIndex, 1, token, com.alipay.sdk.app.a.a.d(userId), activity.secondHandler);
    }
}
