/*
 * Holds one province row's name text, dot view and two right-side icons, so getView can skip
 * repeated lookups.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ProvinceViewHolder { 
	TextView titleView;
	TextView dotView;
	ImageView rightIcon;
	ImageView rightOffIcon;
}
