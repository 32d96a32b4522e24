/*
 * Shows strings as bordered chips, one per row. The chip at the selected position gets the green
 * background with white text, and all others get the stroke background with black text. getItem
 * returns the position and every row's id is 0, so the string itself has to be read from the list
 * by position.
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

public final class SelectableTextAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<String> items;

	/**
	 * -1 means no chip is selected at first.
	 */
	private int selectedPosition = -1;

	public SelectableTextAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	public final void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the boxed position, not the string: getItem(3) gives the Integer 3.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		if (convertView == null) {
			holder = new TextViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_layout, null);
			holder.textView = (TextView) convertView.findViewById(R.id.adapter_text);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}

		// Appending "" turns a null element into the text "null" instead of passing null to
		// setText.
		holder.textView.setText(items.get(position) + "");
		if (selectedPosition == position) {
			holder.textView.setBackgroundResource(R.drawable.stork_green);
			holder.textView.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			holder.textView.setBackgroundResource(R.drawable.stroke_text);
			holder.textView.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}
}
