/*
 * Starts the jackpot split only when the time label reads "立即开奖", as set by join status 3 or by a
 * finished countdown; the reply goes to splitHandler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class JackpotOpenClickListener implements View.OnClickListener {
    private JackpotActivity activity;

    JackpotOpenClickListener(JackpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.timeText.getText().toString().trim().equals("立即开奖")) {
            String phone = activity.prefs.get("phoneNum", "").toString();
            NetWorkRequests.carveUpJackpot(activity.context, activity.splitHandler, phone);
        }
    }
}
