/*
 * One UI-thread step of the countdown that JackpotCarveUpHandler starts. It lowers
 * drawSecondsLeft, redraws the remaining time, and at zero switches the label to "立即开奖" and
 * cancels the activity's pollTask.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

final class JackpotCarveUpCountdownTick implements Runnable {
    private JackpotCarveUpCountdownTask task;

    JackpotCarveUpCountdownTick(JackpotCarveUpCountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.handler.activity.drawSecondsLeft--;
        task.handler.activity.timeMessage.setText("倒计时：" + CommonUtils.formatDuration(task.handler.activity.drawSecondsLeft));
        task.handler.activity.timeText.setText("明日开奖");
        // For example, from 2 the next ticks show 1, then 0; the second of these sets the label
        // that JackpotOpenClickListener waits for.
        if (task.handler.activity.drawSecondsLeft == 0) {
            task.handler.activity.timeText.setText("立即开奖");
            task.handler.activity.pollTask.cancel();
        }
    }
}
