/*
 * Adapts a list of strings to a ListView, where each row shows one string in its tvTitle text
 * view.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import java.util.List;

final class TextListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    public TextListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public final int getCount() {
        return items.size();
    }
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public final long getItemId(int position) {
        // Row ids are the positions themselves, so no item has an id of its own.
        return position;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from item_ification_class with no parent, ignoring the
        // passed convertView, then sets tvTitle to the string at position.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_ification_class, null);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(items.get(position));
        return convertView;
    }
}
