package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class ShowDeleteClickListener implements View.OnClickListener {
    private CarViewHolder holder;

    ShowDeleteClickListener(CarViewHolder carViewHolder) {
        this.holder = carViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Reveals the row's delete text; HideDeleteClickListener and DeleteTextClickListener hide it
        // again.
        this.holder.deleteText.setVisibility(View.VISIBLE);
    }
}
