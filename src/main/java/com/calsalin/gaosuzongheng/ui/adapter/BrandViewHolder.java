/*
 * Caches a brand row's header and title views in the row's tag.
 */
package com.calsalin.gaosuzongheng.ui.adapter;

import android.widget.TextView;

final class BrandViewHolder {
    TextView sectionDivider;
    TextView title;
}
