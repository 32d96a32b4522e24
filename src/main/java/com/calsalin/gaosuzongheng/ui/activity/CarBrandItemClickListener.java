/*
 * Handles a tap on a brand: it highlights the brand, hides the side bar and colour list, and
 * rebuilds the series list from the stored CarSelection entries of that brand. The series names
 * are filtered and followed by a final "其它" entry.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.calsalin.gaosuzongheng.ui.adapter.CarSeriesAdapter;

final class CarBrandItemClickListener implements AdapterView.OnItemClickListener
{
	//车型选择界面
	private CarBrandActivity activity;
	
	//构造函数
	CarBrandItemClickListener(CarBrandActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Log.d("xuuu", activity.brandItems.get(position).getName() + "");
		// The tapped brand name is also what the series entries are matched against below.
		activity.selectedBrand = activity.brandItems.get(position).getName();
		activity.seriesListView.setVisibility(View.VISIBLE);
		activity.sideBar.setVisibility(View.GONE);
		activity.brandAdapter.setSelectedPosition(position);
		activity.brandAdapter.notifyDataSetChanged();
		activity.colorListView.setVisibility(View.GONE);
		// seriesNames and seriesCarIds are emptied first, so each tap shows only the tapped
		// brand's series.
		if (activity.seriesNames.size() > 0)
		{
			activity.seriesNames.clear();
		}
		
		if (activity.seriesCarIds.size() > 0)
		{
			activity.seriesCarIds.clear();
		}
		
		// seriesItems is scanned in order, so the series keep the order in which CarBrandHandler
		// parsed them.
		for (int i = 0; i < activity.seriesItems.size(); i++)
		{
			if (activity.seriesItems.get(i).getCarBrand().equals(activity.brandItems.get(position).getName()))
			{
				ArrayList<String> aNames = new ArrayList<>();
				if (aNames.size() > 0)
				{
					aNames.clear();
				}
				
				activity.seriesCarIds.add(activity.seriesItems.get(i).getCarId());
				aNames.add(activity.seriesItems.get(i).getSeries());
				
				//去除带“其它”字样的项
				for (int j = 0; j < aNames.size(); j++)
				{
					// aNames holds only the current series, so a name containing "其它" is left out
					// of seriesNames.
					if (aNames.get(j).toString().contains("其它"))
					{
						aNames.remove(j);
					}
				}
				activity.seriesNames.addAll(aNames);
			}
		}
		//添加“其它”项
		activity.seriesNames.add(activity.seriesNames.size(), "其它");
		
		// The adapter is created on the first tap and reused afterwards with the new names.
		if (activity.seriesAdapter == null)
		{
			activity.seriesAdapter = new CarSeriesAdapter(activity, activity.seriesNames);
			activity.seriesListView.setAdapter(activity.seriesAdapter);
		}else
		{
			activity.seriesAdapter.setItems(activity.seriesNames);
			activity.seriesAdapter.notifyDataSetChanged();
		}
		//更新adapter，取消选中效果
		activity.seriesAdapter.setSelectedPosition(-1);
		activity.seriesAdapter.notifyDataSetChanged();
	}
}
