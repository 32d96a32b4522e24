package com.calsalin.gaosuzongheng.ui.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Applies the selected plate color, blue by default
 */
final class ColorConfirmListener implements View.OnClickListener {
    private LicensePlateActivity plateActivity;

    ColorConfirmListener(LicensePlateActivity activity) {
        this.plateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When nothing has been picked, including null or "", the text falls back to the first
        // list entry. selectedPlateColor keeps its value between openings.
        if (TextUtils.isEmpty(plateActivity.selectedPlateColor)) {
            plateActivity.plateColorText.setText("蓝色");

        } else {
            plateActivity.plateColorText.setText(plateActivity.selectedPlateColor);
        }
        plateActivity.popup.dismiss();
    }
}
