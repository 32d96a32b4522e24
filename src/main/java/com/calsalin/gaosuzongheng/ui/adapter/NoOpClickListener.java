package com.calsalin.gaosuzongheng.ui.adapter;

import android.view.View;

// Swallows clicks on the section header.
final class NoOpClickListener implements View.OnClickListener {
    /**
     * Empty on purpose; only having a listener attached matters.
     */
    @Override
    public final void onClick(View v) {
        // no-op
    }
}
