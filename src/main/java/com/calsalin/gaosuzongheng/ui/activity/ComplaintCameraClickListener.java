/*
 * Camera tap handler for the complaint attachment popup. Its only state is the activity it
 * forwards to.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

/**
 * Like the album listener, but it goes on to the camera instead of the gallery.
 */
final class ComplaintCameraClickListener implements View.OnClickListener {
    private ComplaintCommitActivity activity;

    ComplaintCameraClickListener(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    /**
     * Annotated for API level M and later; attachPopup is dismissed before the camera permission check runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void onClick(View v) {
        activity.attachPopup.dismiss();
        // RequiresApi only makes lint warn callers below M. It adds no check that runs on the
        // device.
        ComplaintCommitActivity.checkPermissionAndTakePhoto(activity);
    }
}
