/*
 * Timer task for the countdown that JackpotMessageHandler starts; each run hands
 * JackpotCountdownTick to the UI thread, where the views can be changed.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.TimerTask;

final class JackpotCountdownTask extends TimerTask {
    final JackpotMessageHandler handler;

    JackpotCountdownTask(JackpotMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.runOnUiThread(new JackpotCountdownTick(this));
    }
}
