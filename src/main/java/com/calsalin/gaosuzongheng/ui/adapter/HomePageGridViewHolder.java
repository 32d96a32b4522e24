/*
 * Caches a grid cell's image and label views for HomePageGridAdapter.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HomePageGridViewHolder {
	ImageView image;
	TextView text;
}
