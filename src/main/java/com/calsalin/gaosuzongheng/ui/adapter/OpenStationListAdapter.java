package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.station.OpenStationSubBean;

import java.util.ArrayList;

/**
 * Same layout, view id and binding as OpenStationAdapter, with its own holder class.
 */
public final class OpenStationListAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<OpenStationSubBean> stations;//数据集合

    //构造函数
    public OpenStationListAdapter(ArrayList<OpenStationSubBean> stations, Context context) {
        this.stations = stations;
        this.context = context;
    }

    /**
     * Replaces the reference and redraws. stations must not be null, because getCount reads its
     * size.
     */
    public final void setStations(ArrayList<OpenStationSubBean> stations) {
        this.stations = stations;
        this.notifyDataSetChanged();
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
        return i;
    }

    /**
     * Shows only getPayStationName, rebound on every call because rows are recycled.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        OpenStationListViewHolder holder;
        if (view == null) {
            holder = new OpenStationListViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.lcombin_item_text, null);
            //initViews
            holder.nameText = (TextView) view.findViewById(R.id.top_one);
            view.setTag(holder);
        } else {
            holder = (OpenStationListViewHolder) view.getTag();
        }
        //初始化所有View的内容
        holder.nameText.setText(stations.get(i).getPayStationName());
        return view;
    }
}
