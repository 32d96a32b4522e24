/*
 * Caches the single text view of a chip row.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

final class TextViewHolder {
    TextView textView;
}
