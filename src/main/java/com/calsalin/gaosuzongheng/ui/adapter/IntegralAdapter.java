/*
 * Lists items that each show a money value and a point value as tiles, with one tile highlighted.
 * selectedPosition marks the highlighted tile, and getView styles every row against it. setItems
 * replaces the list and refreshes the view, while setSelectedPosition only stores the index.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.IntegralSubListBean;

import java.util.ArrayList;

public final class IntegralAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<IntegralSubListBean> items;
	/**
	 * Starts at 0, so the first item is highlighted until another index is set. An index outside
	 * the list highlights no tile.
	 */
	private int selectedPosition = 0;
	
	public IntegralAdapter(Context context, ArrayList<IntegralSubListBean> items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Does not call notifyDataSetChanged, so the highlight moves only after the caller refreshes
	 * the list.
	 */
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
    
	public final void setItems(ArrayList<IntegralSubListBean> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public final int getCount() {
		// Gives the same result as items.size(), since a size is never negative.
		return items.size()>0 ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		IntegralViewHolder holder = null;
		if (convertView == null) {
			holder = new IntegralViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.integral_item_layout, null);
			holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			holder.priceInfo = (TextView)convertView.findViewById(R.id.price_info);
			convertView.setTag(holder);
		}else {
			holder = (IntegralViewHolder) convertView.getTag();
		}

		//判断点中的哪个item
		
		holder.price.setText(CommonUtils.centsToYuan(context, ""+items.get(position).getMoney())+"元");
		// Like the price line above it, which turns the money value into a string before
		// CommonUtils.centsToYuan, the point value is wrapped in fixed prefix and suffix text.
		holder.priceInfo.setText("抵"+items.get(position).getPoint()+"油豆");
		
		// Both branches set both text colors and the background, so a recycled tile never keeps
		// the previous item's style. Example: with selectedPosition 2, only row 2 gets chengse
		// text and txcheck_bg, and every other row gets tx_nocheck_bg.
		if (selectedPosition == position) {
			holder.price.setTextColor(context.getResources().getColor(R.color.chengse));
			holder.priceInfo.setTextColor(context.getResources().getColor(R.color.chengse));
			holder.relativeLayout.setBackgroundResource(R.mipmap.txcheck_bg);
		}else {
			holder.price.setTextColor(context.getResources().getColor(R.color.black));
			holder.priceInfo.setTextColor(context.getResources().getColor(R.color.text_new_color));
			holder.relativeLayout.setBackgroundResource(R.mipmap.tx_nocheck_bg);
		}
		return convertView;
	}

}
