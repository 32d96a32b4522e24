/*
 * Runs off the UI thread to request one page of the withdraw list for the stored aliUserId,
 * trimmed. It uses the activity's current page and pageSize, and the reply goes to the activity's
 * handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class TXBlackLoadTask implements Runnable {
    private TXBlackActivity activity;

    TXBlackLoadTask(TXBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String aliUserId = this.activity.preferences.get("aliUserId", "").toString().trim();
        NetWorkRequests.getWithdrawList(this.activity.context, this.activity.handler, aliUserId, this.activity.page, this.activity.pageSize);
    }
}
