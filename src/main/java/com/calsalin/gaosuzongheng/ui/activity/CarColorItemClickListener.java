/*
 * Last step of the brand picker: reads the brand, series and car id that CarBrandActivity
 * collected earlier and combines them with the tapped colour into the result intent.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped colour with the brand, series and id held by the activity, then closes the
 * activity.
 */
final class CarColorItemClickListener implements AdapterView.OnItemClickListener {

    private CarBrandActivity activity;

    CarColorItemClickListener(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // selectedBrand and selectedSeries come from earlier steps in the activity; if they were
        // never set, null extras are sent.
        intent.putExtra("carBrand", activity.selectedBrand);
        intent.putExtra("series", activity.selectedSeries);
        // 105001 and 105002 are handed back swapped; any other id is passed through
        if (activity.selectedCarId == 105002) {
            intent.putExtra("id", 105001);
        } else if (activity.selectedCarId == 105001) {
            intent.putExtra("id", 105002);
        } else {
            intent.putExtra("id", activity.selectedCarId);
        }
        // position indexes colorNames directly, so that list must be in the same order as the rows
        // shown.
        intent.putExtra("carcolor", activity.colorNames.get(position));
        // Result code 89 for the car-list entry path and 9 otherwise.
        if (activity.fromCarList) {
            activity.setResult(89, intent);
        } else {
            activity.setResult(9, intent);
        }
        // setResult has already been called, so the caller receives the intent when the activity
        // finishes.
        activity.finish();
    }
}
