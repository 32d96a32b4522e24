/*
 * Click handler for the update dialog. It dismisses the dialog if one exists and, only when built
 * with closeAction 1, also finishes MainActivity; any other value leaves the activity open.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class DialogFinishClickListener implements View.OnClickListener {
    private MainActivity activity;
    private int closeAction;

    DialogFinishClickListener(MainActivity activity, int closeAction) {
        this.activity = activity;
        this.closeAction = closeAction;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.updateDialog != null) {
            this.activity.updateDialog.dismiss();
        }
        if (this.closeAction == 1) {
            this.activity.finish();
        }
    }
}
