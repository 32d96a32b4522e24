/*
 * Click listener that closes the fragment's dialog when one exists; with no dialog set, a click
 * does nothing.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    private ServiceFragment fragment;

    DismissDialogListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.dialog != null)
            fragment.dialog.dismiss();
    }
}
