package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

/**
 * Holds a row's city name view, stored as that row's tag.
 */
final class CityListHolder {
    TextView cityName;
}
