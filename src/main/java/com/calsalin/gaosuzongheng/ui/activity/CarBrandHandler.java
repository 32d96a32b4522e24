/*
 * Turns the car-brand reply into the brand index on the main thread. Code 2 parses the JSON into
 * brand names and per-series CarSelection entries, then sorts the brands and puts them in the
 * list. Code 3 swaps the loading view for the network-error view.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calsalin.gaosuzongheng.ui.adapter.BrandIndexAdapter;

final class CarBrandHandler extends Handler
{
	//车型选择界面
	private CarBrandActivity activity;
	
	//构造函数
	CarBrandHandler(CarBrandActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// Expected reply shape: {"data": {group: {brand: [{"name", "pid", "id"}, ...]}}},
			// where each brand key becomes one brand and each array element becomes one series.
			case 2:
				if (msg.obj != null)
				{
					String reply = (String) msg.obj;
					try
					{
						// brands is replaced on every reply, but seriesItems is added to, not
						// cleared.
						activity.brands = new ArrayList<>();
						JSONObject root = new JSONObject(reply);
						JSONObject data = root.optJSONObject("data");
						Iterator<String> keys = data.keys();
						while (keys.hasNext())
						{
							String key = "" + keys.next();
							// Each group value is reparsed from its string form, so any object
							// value works.
							JSONObject group = new JSONObject(data.get(key).toString());
							Iterator<String> brandKeys = group.keys();
							while (brandKeys.hasNext())
							{
								String brand = "" + brandKeys.next();
								activity.brands.add(brand);
								
								JSONArray jsonArray = new JSONArray(group.get(brand).toString());
								for (int i = 0; i < jsonArray.length(); i++)
								{
									String series = (String) jsonArray.getJSONObject(i).get("name");
									jsonArray.getJSONObject(i).get("pid");
									// The cast needs the id to be a JSON integer; any other type
									// throws, and that lands in the catch below.
									int id = (int) jsonArray.getJSONObject(i).get("id");
									CarSelection carSelection = new CarSelection();
									carSelection.setCarBrand(brand);
									carSelection.setSeries(series);
									carSelection.setCarId(id);
									activity.seriesItems.add(carSelection);
								}
							}
						}
					}catch (Exception e)
					{
						// A parse error stops parsing but keeps the brands and series read so far,
						// which are still sorted and shown below.
						e.printStackTrace();
					}
				}else
				{
					// A null reply falls back to the fixed names in CarNameList.
					activity.brands = new CarNameList();
				}
				
				if (activity.brands != null)
				{
					activity.brandItems = CarBrandActivity.buildSortList(activity, activity.brands);
				}
				// brandItems must be sorted by letterComparator before the adapter is built so
				// that the side bar's section lookup lands on the right rows.
				Collections.sort(activity.brandItems, activity.letterComparator);
				activity.brandAdapter = new BrandIndexAdapter(activity, activity.brandItems);
				activity.brandListView.setAdapter(activity.brandAdapter);
				activity.loadingLayout.setVisibility(View.GONE);
				break;
			// Code 3 is the network failure; the list is left as it was.
			case 3:
				activity.loadingLayout.setVisibility(View.GONE);
				activity.networkErrorLayout.setVisibility(View.VISIBLE);
				break;
		}
	}
}
