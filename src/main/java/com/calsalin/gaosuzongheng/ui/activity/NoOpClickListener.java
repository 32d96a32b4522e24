/*
 * Click listener that does nothing, set on each row's pay button so taps there have no effect.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
