package com.calsalin.gaosuzongheng.ui.adapter;

import android.view.View;

/**
 * Forwards a tap on the delete key to the adapter's KeyboardListener and does nothing while no
 * listener is set; the listener is read from the adapter at click time, so one set after binding
 * still receives the tap.
 */
final class KeyDeleteClickListener implements View.OnClickListener {
    private KeyboardAdapter adapter;
    private KeyViewHolder holder;

    KeyDeleteClickListener(KeyboardAdapter adapter, KeyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            KeyboardListener listener = adapter.listener;
            holder.getAdapterPosition();
            listener.onDeleteClick();
        }
    }
}
