/*
 * Handles a tap in the city list by marking that row as selected, hiding the right-hand layout,
 * and fetching that city's stations on a new thread so the network call stays off the main thread.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityListActivity activity;

    CityItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSelectedPosition(position);
        activity.adapter.notifyDataSetChanged();
        activity.rightLayout.setVisibility(View.GONE);
        new Thread(new CityItemSelectTask(this, position)).start();
    }
}
