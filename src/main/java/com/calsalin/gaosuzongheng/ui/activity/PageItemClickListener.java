/*
 * Shows a short toast with the zero-based position of the tapped brand page icon, using the
 * adapter's context; it changes no state.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;
import android.widget.Toast;

final class PageItemClickListener implements View.OnClickListener {
    private CarBrandPagerAdapter adapter;
    private int position;

    PageItemClickListener(CarBrandPagerAdapter carBrandPagerAdapter, int position) {
        this.adapter = carBrandPagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.adapter.context, "当前条目：" + this.position, Toast.LENGTH_SHORT).show();
    }
}
