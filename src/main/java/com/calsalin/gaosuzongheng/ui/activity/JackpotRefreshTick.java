/*
 * UI-thread tick that counts secondsLeft down. On reaching exactly 0 it reloads the jackpot or
 * shows the no-network layout, sets waitFlag in prefs and hides the wait layout.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.BaseAppcation;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class JackpotRefreshTick implements Runnable {
    private JackpotRefreshTask task;

    JackpotRefreshTick(JackpotRefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.secondsLeft--;
        if (task.activity.secondsLeft == 0) {
            if (BaseAppcation.isNetworkAvailable(task.activity.context)) {
                NetWorkRequests.getJackpot(task.activity.context, task.activity.handler);
            } else {
                task.activity.netLayout.setVisibility(View.VISIBLE);
            }
            task.activity.prefs.put("waitFlag", true);
            task.activity.waitLayout.setVisibility(View.GONE);
            // Cancels the whole waitTimer, so nothing can be scheduled on it afterwards.
            task.activity.waitTimer.cancel();
        }
    }
}
