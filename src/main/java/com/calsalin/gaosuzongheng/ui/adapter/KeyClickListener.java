package com.calsalin.gaosuzongheng.ui.adapter;

import android.view.View;

/**
 * Forwards a tap on a key to the adapter's listener, if one is set, passing the holder's adapter
 * position as read at click time rather than at bind time.
 */
final class KeyClickListener implements View.OnClickListener {
    private KeyboardAdapter adapter;//Adapter
    private KeyViewHolder holder;

    KeyClickListener(KeyboardAdapter adapter, KeyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            //回调函数传值
            adapter.listener.onKeyClick(holder.getAdapterPosition());
        }
    }
}
