/*
 * Per-second timer task that only forwards JackpotWaitTick to the UI thread, where views may be
 * changed.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.TimerTask;

final class JackpotWaitTask extends TimerTask {
    final JackpotActivity activity;

    JackpotWaitTask(JackpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new JackpotWaitTick(this));
    }
}
