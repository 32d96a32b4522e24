/*
 * Only dismisses SettingCarActivity's choiceDialog; no unbind task is started and the vehicleLic
 * fields are left as they were.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * 关闭服务确认框的取消按钮：只关掉对话框，服务保持开通
 */
final class ChoiceCancelListener implements View.OnClickListener {
    private SettingCarActivity activity;

    ChoiceCancelListener(SettingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.choiceDialog.dismiss();
    }
}
