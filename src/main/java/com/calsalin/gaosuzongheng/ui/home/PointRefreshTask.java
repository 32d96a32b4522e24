/*
 * Broadcasts a MessageEvent and then refreshes the points shown in MineFragment. With a user id it
 * sends a point request, whose reply goes to the fragment's responseHandler. Without one it writes
 * 0 and the unit label straight into the views. The fragment is reached through the owning
 * MineHandler's fragment field, so that fragment must still have its views when the task runs.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.MessageEvent;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted with a 200 ms delay from MineHandler case 44 on the main thread, so it may update views
 * directly. The MessageEvent is posted before the point lookup.
 */
final class PointRefreshTask implements Runnable {
    /**
     * Captured when the task is built. A later change to the stored id is not seen.
     */
    private String userId;
    private MineHandler owner;

    PointRefreshTask(MineHandler owner, String userId) {
        this.userId = userId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new MessageEvent());
        // An empty user id skips the point request and shows 0 points instead.
        if (!TextUtils.isEmpty(userId)) {
            NetWorkRequests.getPoint(owner.fragment.getActivity(), owner.fragment.responseHandler, userId);
        } else {
            owner.fragment.numText.setText("0");
            owner.fragment.infoText.setVisibility(View.VISIBLE);
            owner.fragment.infoText.setText("个");
        }
    }
}
