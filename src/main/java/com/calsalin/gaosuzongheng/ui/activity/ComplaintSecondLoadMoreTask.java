/*
 * Requests the next page of the second complaint list with type "4" and list flag 1, where the
 * first list uses 0. ComplaintSecondScrollListener starts it on a new thread.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class ComplaintSecondLoadMoreTask implements Runnable {

    private ComplaintSecondScrollListener listener;

    ComplaintSecondLoadMoreTask(ComplaintSecondScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Incremented first, so page 1 becomes page 2 before the request reads it.
        listener.activity.secondPageIndex++;
        String token = listener.activity.prefs.get("token", "").toString();
        String userId = listener.activity.prefs.get("appUserId", "").toString();
        NetWorkRequests.getOrders("4", listener.activity.secondPageIndex, 1, token, com.alipay.sdk.app.a.a.d(userId), listener.activity.secondHandler);
    }
}
