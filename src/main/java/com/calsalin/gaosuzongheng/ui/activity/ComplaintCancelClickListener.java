/*
 * Closes the activity's attachment popup when tapped; whatever dismiss listener that popup has
 * then runs.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class ComplaintCancelClickListener implements View.OnClickListener {
    private ComplaintCommitActivity activity;

    ComplaintCancelClickListener(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.attachPopup.dismiss();
    }
}
