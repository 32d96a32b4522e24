/*
 * Lists QueryDetailList records. Each row shows the time, location and content as given, the score
 * followed by "分" and the pay followed by "元". Row views are cached in a CarDetailHolder on the
 * tag and reused when the list recycles a row.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryDetailList;

import java.util.List;

public final class CarDetailAdapter extends BaseAdapter {

    private Context context;
    private List<QueryDetailList> details;

    public CarDetailAdapter(Context context, List<QueryDetailList> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public final int getCount() {
        return details.size();
    }

    @Override
    public final Object getItem(int i) {
        return details.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CarDetailHolder holder;
        // A new row is inflated once, and its five text views are looked up and stored in the
        // holder.
        if (convertView == null) {
            holder = new CarDetailHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_detail_item_layout, null);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.score = (TextView) convertView.findViewById(R.id.fen);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.content = (TextView) convertView.findViewById(R.id.message);
            convertView.setTag(holder);
        } else {
            holder = (CarDetailHolder) convertView.getTag();
        }
        // All five fields are written on every bind, so a recycled row shows no text left over
        // from an earlier record.
        holder.date.setText(details.get(position).getTime());
        // The unit is joined by string concatenation, so a score of 3 shows as "3分".
        holder.score.setText(details.get(position).getScore()+"分");
        holder.price.setText(details.get(position).getPay() + "元");
        holder.address.setText(details.get(position).getLocation());
        holder.content.setText(details.get(position).getContent());
        return convertView;
    }
}
