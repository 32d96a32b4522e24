/*
 * Lists CitySubResBean names and colors one selected row green and the rest in the normal text
 * color. The selection starts at 0, so the first row is highlighted until setSelectedPosition
 * changes it.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.city.CitySubResBean;

import java.util.ArrayList;

public final class CityNameAdapter extends BaseAdapter {

    private ArrayList<CitySubResBean> cities;
    private Context context;

    /**
     * 0 highlights the first row by default; a negative or out-of-range value highlights none.
     */
    private int selectedPosition = 0;

    /**
     * Only stores the index; rows take the new color on their next getView call.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public CityNameAdapter(ArrayList<CitySubResBean> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        CityNameHolder holder;
        if (convertView == null) {
            holder = new CityNameHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lcombin_item_text, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.top_one);
            convertView.setTag(holder);
        } else {
            holder = (CityNameHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        // Both colors are set because a recycled row may still be green from an earlier position.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        return convertView;
    }
}
