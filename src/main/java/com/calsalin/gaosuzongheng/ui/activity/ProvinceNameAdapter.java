/*
 * Adapter that lists province beans by name in city_list_item_layout rows for ProvincesActivity's
 * list. It keeps the list it is given by reference, so beans appended to that list appear once the
 * list view redraws.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.bean.province.ProviceSubResBean;

import java.util.ArrayList;

/**
 * 已支持省份的名称列表
 */
final class ProvinceNameAdapter extends BaseAdapter {
    private ArrayList<ProviceSubResBean> provinces;
    private Context context;

    ProvinceNameAdapter(ArrayList<ProviceSubResBean> provinces, Context context) {
        this.provinces = provinces;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return provinces.size();
    }

    @Override
    public final Object getItem(int i) {
        return provinces.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row id is the position itself, not an id taken from the bean.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views, but its text is set again below, so no old name
        // survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item_layout, null);
        }
        ((TextView) convertView.findViewById(R.id.city_name)).setText(provinces.get(position).getProvinceName());
        return convertView;
    }
}
