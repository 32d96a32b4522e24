/*
 * Closes the activity's popup on click and does nothing else; unlike PlateCancelListener, it
 * leaves the plate input's enabled state as it is.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * Click dismiss listener for popup
 */
final class PopupDismissClickListener implements View.OnClickListener {
    private LicensePlateActivity plateActivity;

    PopupDismissClickListener(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        plateActivity.popup.dismiss();
    }
}
