package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

/**
 * Like the dismiss listener, but it continues with access$1700 instead of access$1600.
 */
final class ComplaintDismissRetryClickListener implements View.OnClickListener {
    private ComplaintCommitActivity activity;

    ComplaintDismissRetryClickListener(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    /**
     * Annotated for API level M and later; attachPopup is dismissed before access$1700 runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onClick(View v) {
        activity.attachPopup.dismiss();
        ComplaintCommitActivity.access$1700(activity);
    }
}
