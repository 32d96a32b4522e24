/*
 * Swaps the next button's background between the pressed and plain blue drawables as the box
 * changes, so its look stays in step with its enabled state.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.CompoundButton;

import com.calsalin.gaosuzongheng.R;

/**
 * Enables the next button only while the box is checked
 */
final class LicensePlateCheckListener implements CompoundButton.OnCheckedChangeListener {
    private LicensePlateActivity plateActivity;

    LicensePlateCheckListener(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            plateActivity.nextButton.setBackgroundResource(R.drawable.blue_btn_press);
            plateActivity.nextButton.setEnabled(true);
        } else {
            // Unchecking disables the button again, so a click can only happen while the box is
            // checked.
            plateActivity.nextButton.setBackgroundResource(R.drawable.blue_btn_shap);
            plateActivity.nextButton.setEnabled(false);
        }
    }
}
