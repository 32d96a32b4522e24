package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the four child views of one article row so getView skips repeated lookups.
 */
final class ArticleViewHolder {

    ImageView image;//图片
    TextView title;//标题
    TextView from;//来源
    TextView date;//日期
}
