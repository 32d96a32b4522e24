/*
 * Caches the views of a single-image consulting row so ConsultingAdapter can reuse them.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ConsultingTwoViewHolder {
	TextView title;
	TextView from;
	ImageView image;
	RelativeLayout relativeLayout;
}
