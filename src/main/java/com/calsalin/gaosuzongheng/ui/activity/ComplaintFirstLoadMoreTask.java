/*
 * Requests the next page of the first complaint list with type "4" and list flag 0, and sends the
 * reply to firstHandler. ComplaintFirstScrollListener starts it on a new thread.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class ComplaintFirstLoadMoreTask implements Runnable {

    private ComplaintFirstScrollListener listener;

    ComplaintFirstLoadMoreTask(ComplaintFirstScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The index goes up before the request reads it, so page 1 becomes page 2.
        listener.activity.firstPageIndex++;
        String token = listener.activity.prefs.get("token", "").toString();
        String userId = listener.activity.prefs.get("appUserId", "").toString();
        NetWorkRequests.getOrders("4", listener.activity.firstPageIndex, 0, token, com.alipay.sdk.app.a.a.d(userId), listener.activity.firstHandler);
    }
}
