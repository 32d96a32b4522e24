/*
 * Handles a row tap in the complaint list by passing the row's position to the activity's
 * selectItem. This is the same call a checkbox check makes, but it leaves the next button
 * untouched.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class ComplaintItemClickListener implements View.OnClickListener {

    private ComplaintAdapter adapter;
    private int position;

    ComplaintItemClickListener(ComplaintAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.selectItem(position);
    }
}
