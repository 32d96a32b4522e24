/*
 * Per-second timer task whose body, JackpotRefreshTick, is moved onto the UI thread because it
 * changes views.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.TimerTask;

final class JackpotRefreshTask extends TimerTask {
    final JackpotActivity activity;

    JackpotRefreshTask(JackpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new JackpotRefreshTick(this));
    }
}
