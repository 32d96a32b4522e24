/*
 * Caches the title, source and three image views of a three-image consulting row for reuse.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ConsultingOneViewHolder {
	TextView title;
	TextView from;
	ImageView oneImage;
	ImageView twoImage;
	ImageView threeImage;
	LinearLayout linearLayout;
}
