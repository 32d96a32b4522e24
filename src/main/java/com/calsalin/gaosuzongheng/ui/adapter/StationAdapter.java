/*
 * Backs a ListView of stations in city_list_item_layout rows, one row per element of stations,
 * with a CityViewHolder cached in each row's tag. The list can be replaced through setStations.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.station.StationSubResBean;

import java.util.ArrayList;

/**
 * Station name list. The constructor takes the list before the context.
 */
public final class StationAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<StationSubResBean> stations;//数据集合

    //构造函数
    public StationAdapter(ArrayList<StationSubResBean> stations, Context context) {
        // The list is held by reference, so changes made to it elsewhere show on the next redraw.
        this.stations = stations;
        this.context = context;
    }

    /**
     * Replaces the reference without redrawing, so call notifyDataSetChanged afterwards. stations
     * must not be null.
     */
    public final void setStations(ArrayList<StationSubResBean> stations) {
        this.stations = stations;
    }

    @Override
    public final int getCount() {
        return stations.size();
    }

    @Override
    public final Object getItem(int i) {
        return stations.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as item id, so ids change when the list is reordered.
        return i;
    }

    /**
     * Shows only getPayStationName, rebound on every call because rows are recycled.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CityViewHolder holder;
        if (view == null) {
            holder = new CityViewHolder();
            // The same row layout as the province list, with the name in city_name.
            view = LayoutInflater.from(context).inflate(R.layout.city_list_item_layout, null);
            //initViews
            holder.cityName = (TextView) view.findViewById(R.id.city_name);
            view.setTag(holder);
        } else {
            // The tag is the holder stored at inflation, so findViewById is not repeated for
            // recycled rows.
            holder = (CityViewHolder) view.getTag();
        }
        //初始化所有View的内容
        holder.cityName.setText(stations.get(i).getPayStationName());
        return view;
    }
}
