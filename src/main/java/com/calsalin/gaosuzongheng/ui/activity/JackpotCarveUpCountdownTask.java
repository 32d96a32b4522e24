/*
 * Fires once a second on activity.timer's background thread and passes each tick to
 * JackpotCarveUpCountdownTick on the UI thread, since views may only change there.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.TimerTask;

final class JackpotCarveUpCountdownTask extends TimerTask {

    final JackpotCarveUpHandler handler;

    JackpotCarveUpCountdownTask(JackpotCarveUpHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.runOnUiThread(new JackpotCarveUpCountdownTick(this));
    }
}
