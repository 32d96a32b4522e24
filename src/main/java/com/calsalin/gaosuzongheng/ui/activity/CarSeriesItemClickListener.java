package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the color list and records the tapped series.
 */
final class CarSeriesItemClickListener implements AdapterView.OnItemClickListener
{
	//车型选择界面
	private CarBrandActivity activity;
	
	//构造函数
	CarSeriesItemClickListener(CarBrandActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.colorListView.setVisibility(View.VISIBLE);
		activity.selectedSeries = activity.seriesNames.get(position);
		// The same position is read from seriesNames and seriesCarIds, so the two lists are
		// expected to line up.
		activity.selectedCarId = activity.seriesCarIds.get(position);
		activity.seriesAdapter.setSelectedPosition(position);
		activity.seriesAdapter.notifyDataSetChanged();
	}
}
