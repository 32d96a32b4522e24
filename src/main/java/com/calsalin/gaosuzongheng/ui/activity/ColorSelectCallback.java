/*
 * Copies each value the wheel reports into selectedPlateColor, which ColorConfirmListener later
 * shows when the user confirms.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.ui.view.WheelSelectListener;

/**
 * Stores the selected plate color
 */
final class ColorSelectCallback implements WheelSelectListener {
    private LicensePlateActivity activity;
    ColorSelectCallback(LicensePlateActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onValueSelected(String string) {
        activity.selectedPlateColor = string;
    }
}
