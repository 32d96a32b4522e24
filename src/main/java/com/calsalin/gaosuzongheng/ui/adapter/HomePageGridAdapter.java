/*
 * Binds home page button beans to grid cells. Each cell shows the bean's name and an image that
 * VolleyManager loads from the bean's image value. Cells are inflated once and their views are
 * reused through the tag.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageButtonResBean;

import java.util.ArrayList;

public final class HomePageGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HomePageButtonResBean> items;

	public HomePageGridAdapter(Context context,
			ArrayList<HomePageButtonResBean> items) {
		super();
		this.context = context;
		this.items = items;
		VolleyManager.getInstance(this.context);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HomePageGridViewHolder holder = null;
		// The first use inflates the cell and caches its two views in the tag, and a recycled cell
		// reads them back.
		if (convertView == null) {
			holder = new HomePageGridViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calsalin_sy_gridview_item_layout, null);

			holder.image = (ImageView) convertView.findViewById(R.id.gridImage);
			holder.text = (TextView) convertView.findViewById(R.id.gridText);
			convertView.setTag(holder);
		} else {
			holder = (HomePageGridViewHolder) convertView.getTag();
		}

		holder.text.setText(items.get(position).getName());

        // Runs on every bind after the name is set, so the text size is adjusted again whenever a
        // cell shows a new name.
        CommonUtils.adjustTextSize(context,
                holder.text);

		// Each bind issues a new request for the cell's current bean, passing the URL, the target
		// view and the homepage_big_icon_def mipmap resource.
		VolleyManager.loadImage(context, items.get(position)
				.getImage(), holder.image,
				R.mipmap.homepage_big_icon_def);

		return convertView;
	}
}
