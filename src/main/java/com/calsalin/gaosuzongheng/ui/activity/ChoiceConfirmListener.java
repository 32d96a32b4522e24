package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.brand.CarInfoSubBean;

/**
 * 关闭服务确认框的确定按钮：关掉对话框，记下第 position 辆车的车牌和车牌颜色（SubmitCarTask 从 activity 读），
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
        activity.vehicleLic = ((CarInfoSubBean) activity.carList.get(position)).getVehicleLic();
        activity.vehicleLicColor = ((CarInfoSubBean) activity.carList.get(position)).getVehicleLicColor();
        new Thread(new SubmitCarTask(this)).start();
    }
}
