/*
 * Caches the title and message text views of a jackpot row.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

final class JackpotViewHolder {
	TextView title;
	TextView message;
}
