/*
 * Caches a withdrawal row's image, title, date and price views.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class WithdrawRecordHolder {
    ImageView image;
    TextView title;
    TextView date;
    TextView price;
}
