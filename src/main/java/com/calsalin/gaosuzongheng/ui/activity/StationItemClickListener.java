/*
 * Handles a tap in the city list. It saves the tapped row and city id, marks the row selected,
 * hides the first bottom group and requests that city's stations on a new thread.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
    final OpenStationActivity activity;

    StationItemClickListener(OpenStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Storing false keeps case 1 on the first city until case 22 or 23 sets the flag back to
        // true.
        activity.prefs.put("ststionflag", false);
        activity.prefs.put("ststionpostion", position);
        activity.prefs.put("stationcityid", activity.cities.get(position).getId());
        activity.cityAdapter.setSelectedPosition(position);
        activity.cityAdapter.notifyDataSetChanged();
        activity.middleView.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.cityId = activity.cities.get(position).getId();
        new Thread(new StationItemLoadTask(this, position)).start();
    }
}
