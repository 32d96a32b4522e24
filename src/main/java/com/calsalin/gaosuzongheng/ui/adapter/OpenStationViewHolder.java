package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

/**
 * Caches the one station-name text view of a reused row.
 */
final class OpenStationViewHolder {

    TextView nameText;//站点名称

}
