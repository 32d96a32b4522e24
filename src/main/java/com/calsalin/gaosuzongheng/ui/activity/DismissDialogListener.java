/*
 * Closes the activity's popup dialog when its view is clicked, and does nothing while no dialog is
 * set.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * 关闭弹窗
 *
 */
final class DismissDialogListener implements View.OnClickListener {

    private MoreServiceActivity activity;

    DismissDialogListener(MoreServiceActivity moreServiceActivity) {
        activity = moreServiceActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.popupDialog != null) {
            activity.popupDialog.dismiss();
        }
    }
}
