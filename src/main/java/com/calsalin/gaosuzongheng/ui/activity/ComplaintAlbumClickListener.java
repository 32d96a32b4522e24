/*
 * Holds the activity only so it can reach attachPopup and hand the activity to a static helper on
 * ComplaintCommitActivity.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * Album entry of the complaint attachment popup: closes it and then opens the gallery once the
 * read permission is there.
 */
final class ComplaintAlbumClickListener implements View.OnClickListener {
    private ComplaintCommitActivity activity;

    ComplaintAlbumClickListener(ComplaintCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.attachPopup.dismiss();
        // The helper is static and takes the activity as its argument rather than being called on
        // it.
        ComplaintCommitActivity.checkPermissionAndPickPhoto(activity);
    }
}
