/*
 * Hides a row's delete text when the row's check area is tapped, undoing ShowDeleteClickListener
 * for the same holder.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class HideDeleteClickListener implements View.OnClickListener {
    private CarViewHolder holder;

    HideDeleteClickListener(CarViewHolder carViewHolder) {
        this.holder = carViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.deleteText.setVisibility(View.GONE);
    }
}
