package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * 关闭服务确认框的确定按钮：关掉对话框，在后台为第 position 辆车解约（SubmitCarTask）
 */
final class ChoiceConfirmListener implements View.OnClickListener {
    final SettingCarActivity activity;
    final int position;

    ChoiceConfirmListener(SettingCarActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        activity.choiceDialog.dismiss();
        new Thread(new SubmitCarTask(this)).start();
    }
}
