package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * Click handler for the complaint attachment popup that closes it and then continues the
 * submission.
 */
final class ComplaintDismissClickListener implements View.OnClickListener {
    private ComplaintCommitActivity activity;

    ComplaintDismissClickListener(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.attachPopup.dismiss();
        ComplaintCommitActivity.access$1600(activity);
    }
}
