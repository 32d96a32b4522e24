/*
 * On a grid tap, passes the province at that position to selectProvince, then marks the position
 * as selected in the adapter and calls notifyDataSetChanged so the grid redraws the highlight.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calsalin.gaosuzongheng.ui.adapter.SelectableTextAdapter;

/**
 * Item click listener for the province grid of LicensePlateActivity
 */
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    private LicensePlateActivity activity;
    private SelectableTextAdapter adapter;

    ProvinceItemClickListener(LicensePlateActivity activity, SelectableTextAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes activity.provinces, so the grid's items must line up with that list.
        activity.selectProvince(activity.provinces.get(position));
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }
}
