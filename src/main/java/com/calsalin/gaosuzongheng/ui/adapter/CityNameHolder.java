/*
 * Caches the single name label of a city row.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

final class CityNameHolder {
    TextView nameView;
}
