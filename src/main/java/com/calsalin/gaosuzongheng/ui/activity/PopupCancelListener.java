package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * Dismisses the popup and re-enables the plate input
 */
final class PopupCancelListener implements View.OnClickListener {
    private LicensePlateActivity plateActivity;

    PopupCancelListener(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The popup must already exist.
        plateActivity.popup.dismiss();
        // Re-enables the input that BindResultRunnable locked.
        plateActivity.plateInput.setEnabled(true);// make input available
    }
}
