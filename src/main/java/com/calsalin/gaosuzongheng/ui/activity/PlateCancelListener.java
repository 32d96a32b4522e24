package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * Dismisses the popup and re-enables the plate input
 */
final class PlateCancelListener implements View.OnClickListener {
    /**
     * The popup must already exist when this is clicked.
     */
    private LicensePlateActivity plateActivity;

    PlateCancelListener(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        plateActivity.popup.dismiss();
        // Re-enables the input that BindResultRunnable locked.
        plateActivity.plateInput.setEnabled(true);// make input available
    }
}
