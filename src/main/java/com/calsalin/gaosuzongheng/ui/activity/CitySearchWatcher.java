/*
 * Resizes the city panel as the search text changes. Any edit narrows the panel to 82% of the
 * screen width. An empty box restores full width and switches from the search results back to the
 * city and station lists.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

final class CitySearchWatcher implements TextWatcher {

    private CityListActivity activity;

    CitySearchWatcher(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.cityRelative.getLayoutParams();
        // On a 1080-pixel-wide screen this gives (int)(1080 * 0.82) = 885 pixels.
        layoutParams.width = (int) (width * 0.82d);
        this.activity.cityRelative.setLayoutParams(layoutParams);
        // Empty text overrides the narrowed width set just above and brings the normal lists back.
        if (s.length() == 0) {
            layoutParams.width = width;
            this.activity.cityRelative.setLayoutParams(layoutParams);
            this.activity.emptyLayout.setVisibility(View.GONE);
            this.activity.stationListView.setVisibility(View.VISIBLE);
            this.activity.cityListView.setVisibility(View.VISIBLE);
            this.activity.searchListView.setVisibility(View.GONE);
        }
    }
}
