/*
 * Caches the five text views of a detail row.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

final class CarDetailHolder {
    TextView date;
    TextView price;
    TextView score;
    TextView address;
    TextView content;
}
