/*
 * Caches the views of a video consulting row, including its play button, so ConsultingAdapter can
 * reuse them.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ConsultingThreeViewHolder {
	TextView title;
	TextView from;
	ImageView image;
	ImageButton videoPlayButton;
	LinearLayout linearLayout;
}
