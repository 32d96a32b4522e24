/*
 * Closes the fragment's sign dialog and then calls showDialog to open the next one; both steps are
 * skipped while signDialog is null.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private MineFragment fragment;

    DismissClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.signDialog != null) {
            fragment.signDialog.dismiss();
            fragment.showDialog();
        }
    }
}
