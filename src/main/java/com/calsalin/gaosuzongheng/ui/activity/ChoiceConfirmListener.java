/*
 * Confirm button of the close-service dialog for one row; it copies that row's plate data into the
 * activity, then starts UnbindCarTask with itself.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

/**
 * 关闭服务确认框的确定按钮：关掉对话框，记下第 position 辆车的车牌和车牌颜色（UnbindCarTask 从 activity 读），
 * 在后台为它解约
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
        // Both fields are written before the thread starts, so the task sees this row's values.
        activity.vehicleLic = activity.carList.get(position).getVehicleLic();
        activity.vehicleLicColor = activity.carList.get(position).getVehicleLicColor();
        new Thread(new UnbindCarTask(this)).start();
    }
}
