/*
 * One UI-thread tick of the dayEndSecondsLeft countdown that JackpotWaitTask runs; the final tick
 * also hides the join and start layouts and starts waitTask.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class JackpotWaitTick implements Runnable {
    private JackpotWaitTask task;

    JackpotWaitTick(JackpotWaitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // When dayEndSecondsLeft reaches exactly 0, refreshTimer stops and the wait layout takes over.
        task.activity.dayEndSecondsLeft--;
        if (task.activity.dayEndSecondsLeft == 0) {
            task.activity.refreshTimer.cancel();
            task.activity.waitLayout.setVisibility(View.VISIBLE);
            task.activity.joinLayout.setVisibility(View.GONE);
            task.activity.startLayout.setVisibility(View.GONE);
            // waitTimer must not have been cancelled and waitTask must never have been scheduled,
            // or Timer.schedule throws IllegalStateException.
            task.activity.waitTimer.schedule(task.activity.waitTask, 1000, 1000);
        }
    }
}
