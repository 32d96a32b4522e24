package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

/**
 * Caches the station name view, attached to the row with setTag.
 */
final class OpenStationListViewHolder {

    TextView nameText;//站点列表名称

}
