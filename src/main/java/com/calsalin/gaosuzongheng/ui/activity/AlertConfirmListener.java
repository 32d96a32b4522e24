/*
 * Dismisses the alert dialog held by SettingCarActivity when its confirm button is tapped; no
 * request is sent and no car data changes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * 提示框的确定按钮：提示只是告知结果，确定后关掉对话框
 */
final class AlertConfirmListener implements View.OnClickListener {
    private SettingCarActivity activity;

    AlertConfirmListener(SettingCarActivity activity, boolean showCancel, int position) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
