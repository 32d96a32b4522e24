package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

/**
 * Caches the row's TextView in the view tag, avoiding repeated findViewById.
 */
final class SelectableTextHolder {
    TextView textView;
}
