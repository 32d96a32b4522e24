/*
 * Backs a ListView of stations in which each row shows only the station's pay-station name in one
 * text view, and rows are reused through an OpenStationViewHolder tag. setStations replaces the
 * held list and redraws. The constructor takes the list before the context.
 */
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

public final class OpenStationAdapter extends BaseAdapter {

    private Context context;//上下文
    private ArrayList<OpenStationSubBean> stations;//数据集合

    //构造函数
    public OpenStationAdapter(ArrayList<OpenStationSubBean> stations, Context context) {
        this.stations = stations;
        this.context = context;
    }

    public final void setStations(ArrayList<OpenStationSubBean> stations) {
        this.stations = stations;
        // Without this call the ListView would keep showing rows from the old list.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list throws here, and an empty one gives zero rows.
        return stations.size();
    }

    @Override
    public final Object getItem(int i) {
        return stations.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        OpenStationViewHolder holder;//创建一个ViewHolder
        if (view == null) {
            holder = new OpenStationViewHolder();//实例化ViewHolder
            view = LayoutInflater.from(context).inflate(R.layout.lcombin_item_text, null);//布局填充
            //initViews
            holder.nameText = (TextView) view.findViewById(R.id.top_one);
            // Storing the holder as the tag lets a recycled view skip findViewById on later binds.
            view.setTag(holder);//setTag
        } else {
            holder = (OpenStationViewHolder) view.getTag();//holder是getTag
        }
        //初始化所有View的内容
        holder.nameText.setText(stations.get(i).getPayStationName());

        return view;
    }

}
