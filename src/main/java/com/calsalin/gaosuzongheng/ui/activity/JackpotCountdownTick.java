/*
 * UI-thread step of the draw countdown that JackpotMessageHandler starts. It lowers
 * drawSecondsLeft, shows the rest through formatDuration and keeps the "明日开奖" label until the
 * count hits zero; then it switches to "立即开奖" and cancels pollTask.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;

final class JackpotCountdownTick implements Runnable {
    private JackpotCountdownTask task;

    JackpotCountdownTick(JackpotCountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Stops only when drawSecondsLeft equals exactly 0; a start value of 0 or below never reaches
        // it.
        task.handler.activity.drawSecondsLeft--;
        task.handler.activity.timeMessage.setText("倒计时：" + CommonUtils.formatDuration(task.handler.activity.drawSecondsLeft));
        task.handler.activity.timeText.setText("明日开奖");
        if (task.handler.activity.drawSecondsLeft == 0) {
            // This label is what JackpotOpenClickListener checks before it requests a draw.
            task.handler.activity.timeText.setText("立即开奖");
            task.handler.activity.pollTask.cancel();
        }
    }
}
