package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the icon, title, time and amount views of one record row for reuse.
 */
final class OilRecordViewHolder {

    ImageView icon;//记录图标
    TextView title;//记录标题文本
    TextView date;//记录时间文本
    TextView num;//记录油量文本
}
