/*
 * Caches a tile's container and its two text views for IntegralAdapter.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class IntegralViewHolder {
	RelativeLayout relativeLayout;
	TextView price;
	TextView priceInfo;
}
