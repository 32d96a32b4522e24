/*
 * Caches a car row's title, tips, three summary labels and their layout.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class CarListHolder {
    TextView title;
    TextView tips;
    TextView violationCount;
    TextView score;
    TextView amount;
    RelativeLayout bottomLayout;
}
