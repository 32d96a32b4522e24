package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

/**
 * Caches the single city-name text view of a reused list row.
 */
final class CityViewHolder {
    TextView cityName;//地市名称文本
}
