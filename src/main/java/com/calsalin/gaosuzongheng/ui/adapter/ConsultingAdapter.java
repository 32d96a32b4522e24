/*
 * Feeds a list view with consulting items and picks one of three row layouts for each item from
 * its numeric media type and the length of its JSON thumbnail array. getItemViewType computes the
 * layout index, and getView uses that index both to build or reuse a row and to bind its title,
 * user name, images and click listeners. Each of the two methods parses the thumbnail array on its
 * own. The index range 0 to 2 must stay in step with getViewTypeCount so the list only hands back
 * recycled rows of the same layout.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.network.VolleyManager;
import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingSubInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class ConsultingAdapter extends BaseAdapter {
	Context context;
	/**
	 * Stored as the caller's own list, not a copy, so every count and bind reads it directly.
	 */
	ArrayList<ConsultingSubInfoBean> items;
	/**
	 * Holds the layout index of the row most recently bound by getView; each call overwrites it.
	 */
	private int viewType;

	public ConsultingAdapter(Context context,
			ArrayList<ConsultingSubInfoBean> items) {
		super();
		this.context = context;
		this.items = items;
		// The returned instance is not stored; only the call runs here, before getView issues any
		// loadImage request.
		VolleyManager.getInstance(this.context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	// 0: three-image layout, 1: single-image layout, 2: video layout
	@Override
	public final int getItemViewType(int position) {
		int itemType = 0;
		// A non-numeric media type throws NumberFormatException out of this method, because only
		// JSONException is caught below.
		int mediaType = Integer.parseInt(items.get(position).getMediaType());
		int listSize = 0;
		// If the thumbnail string is not a JSON array, listSize stays 0, so media type 2 falls
		// back to the single-image layout.
		try {
			JSONArray jsonArray = new JSONArray(items.get(position)
					.getThumbnailPics().toString());
			listSize = jsonArray.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Example: media type 2 with thumbnails [a, b, c] gives 0, and with [a, b] gives 1. Media
		// type 3 gives 2. Any value other than 1, 2 or 3, such as 7, keeps the default 0.
		switch (mediaType) {
		case 1:
			itemType = 1;
			break;
		case 2:
			if (listSize >= 3)
				itemType = 0;
			else
				itemType = 1;
			break;
		case 3:
			itemType = 2;
			break;
		default:
			break;
		}
		return itemType;
	}

	@Override
	public final int getViewTypeCount() {
		// Must match the three indexes getItemViewType can return, or the list could pass in a
		// recycled row of the wrong layout.
		return 3;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ConsultingOneViewHolder oneHolder = null;
		ConsultingTwoViewHolder twoHolder = null;
		ConsultingThreeViewHolder threeHolder = null;
		// Computed first because it decides both which layout to inflate and which holder class
		// the recycled tag is cast to.
		viewType = getItemViewType(position);
		
		// A new row is inflated, its child views are looked up once, and the holder is stored as
		// the view tag so that reuse skips findViewById.
		if (convertView == null) {
			switch (viewType) {
			case 0:
				oneHolder = new ConsultingOneViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.consulting_one_layout, null);
				oneHolder.title = (TextView) convertView
						.findViewById(R.id.title);
				oneHolder.from = (TextView) convertView
						.findViewById(R.id.one_from);
				oneHolder.oneImage = (ImageView) convertView
						.findViewById(R.id.one_image);
				oneHolder.twoImage = (ImageView) convertView
						.findViewById(R.id.two_image);
				oneHolder.threeImage = (ImageView) convertView
						.findViewById(R.id.three_image);
				oneHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
				convertView.setTag(oneHolder);
				break;
			case 1:
				twoHolder = new ConsultingTwoViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.consulting_two_layout, null);
				twoHolder.title = (TextView) convertView.findViewById(R.id.two_title);
				twoHolder.from = (TextView) convertView.findViewById(R.id.two_from);
				twoHolder.image = (ImageView) convertView.findViewById(R.id.two_image);
				twoHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relative);
				convertView.setTag(twoHolder);
				break;
			case 2:
				threeHolder = new ConsultingThreeViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.consulting_three_layout, null);
				threeHolder.title = (TextView) convertView.findViewById(R.id.three_title);
				threeHolder.from = (TextView) convertView.findViewById(R.id.three_from);
				threeHolder.image = (ImageView) convertView.findViewById(R.id.three_image);
				convertView.findViewById(R.id.relative);
				threeHolder.videoPlayButton = (ImageButton) convertView.findViewById(R.id.video_play_btn);
				threeHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
				convertView.setTag(threeHolder);
				break;
			default:
				break;
			}
		} else {
			// The list recycles rows per view type, so a reused convertView carries the holder
			// class that matches viewType, which keeps these casts consistent.
			switch (viewType) {
			case 0:
				oneHolder = (ConsultingOneViewHolder) convertView.getTag();
				break;
			case 1:
				twoHolder = (ConsultingTwoViewHolder) convertView.getTag();
				break;
			case 2:
				threeHolder = (ConsultingThreeViewHolder) convertView.getTag();
				break;
			default:
				break;
			}
			
		}
		// Each branch sets the text, listeners and visibility again, so these values from the
		// row's previous item are overwritten.
		switch (viewType) {
		case 0:
			oneHolder.title.setText(items.get(position).getTitle());
			oneHolder.from.setText(items.get(position).getUserName());
			// A new listener is built on every bind with the current position, so a recycled row
			// reports the item it now shows.
			oneHolder.linearLayout.setOnClickListener(new ConsultingItemClickListener(this, position));
			try {
				JSONArray jsonArray = new JSONArray(items.get(position).getThumbnailPics().toString());
				// Images are requested only when at least three URLs exist, and the first three go
				// to the three image views in order.
				if (jsonArray.length() > 2) {
					VolleyManager.loadImage(context,
							jsonArray.get(0).toString(), oneHolder.oneImage);
					VolleyManager.loadImage(context,
							jsonArray.get(1).toString(), oneHolder.twoImage);
					VolleyManager.loadImage(context,
							jsonArray.get(2).toString(), oneHolder.threeImage);
				}
				// The image strip, which also carries the click listener, is hidden for media type
				// "7" or when there are fewer than three thumbnails, and shown otherwise.
				if(items.get(position).getMediaType().equals("7") || jsonArray.length() < 3)
					oneHolder.linearLayout.setVisibility(View.GONE);
				else
					oneHolder.linearLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			twoHolder.title.setText(items.get(position).getTitle());
			twoHolder.from.setText(items.get(position).getUserName());
			twoHolder.relativeLayout.setOnClickListener(new ConsultingItemClickListener(this, position));
			try {
				JSONArray jsonArray = new JSONArray(items.get(position).getThumbnailPics().toString());
				// The single-image layout uses only the first thumbnail.
				if (jsonArray.length() > 0)
					VolleyManager.loadImage(context, jsonArray.get(0).toString(), twoHolder.image);
				// The same hiding rule as the three-image case, with an empty thumbnail array as
				// the threshold.
				if(items.get(position).getMediaType().equals("7") || jsonArray.length() == 0)
					twoHolder.relativeLayout.setVisibility(View.GONE);
				else
					twoHolder.relativeLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			threeHolder.title.setText(items.get(position).getTitle());
			threeHolder.from.setText(items.get(position).getUserName());
			threeHolder.linearLayout.setOnClickListener(new ConsultingItemClickListener(this, position));
			// The container and the play button each get their own listener built with the same
			// adapter and position.
			threeHolder.videoPlayButton.setOnClickListener(new ConsultingItemClickListener(this, position));
			try {
				JSONArray jsonArray = new JSONArray(items.get(position).getThumbnailPics().toString());
				if (jsonArray.length() > 0)
					VolleyManager.loadImage(context, jsonArray.get(0).toString(), threeHolder.image);
				// Uses the same rule as the single-image case: media type "7" or an empty
				// thumbnail array hides the layout.
				if(items.get(position).getMediaType().equals("7") || jsonArray.length() == 0)
					threeHolder.linearLayout.setVisibility(View.GONE);
				else
					threeHolder.linearLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		
		return convertView;
	}

}
