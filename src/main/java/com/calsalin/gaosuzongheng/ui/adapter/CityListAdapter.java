/*
 * Shows a list of city name strings, one text view per row, with the view cached in a holder on
 * the row's tag. setCities swaps the list that getCount, getItem and getView read from.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
    private ArrayList<String> cities;
    private Context context;

    /**
     * Replaces only the reference; this method does not tell the list to redraw. A null list makes
     * the next getCount throw.
     */
    public final void setCities(ArrayList<String> cities) {
        this.cities = cities;
    }

    public CityListAdapter(ArrayList<String> cities, Context context) {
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // A new row is inflated once; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item_layout, null);
            holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        holder.cityName.setText(cities.get(position));
        return convertView;
    }
}
