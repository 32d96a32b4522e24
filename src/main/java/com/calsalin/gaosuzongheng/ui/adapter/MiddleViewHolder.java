package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views for MiddleAdapter, attached to the row with setTag.
 */
final class MiddleViewHolder {

    ImageView image;//外场图标
    TextView title;//外场标题
    TextView info;//外场描述
    TextView tag;//外场标签
    TextView goText;//前往文字
}
