/*
 * Runs off the UI thread to send the activity's edited car details. After logging them, it
 * requests the car list with getCarInfo and then calls updateCarBrand with the plate, plate
 * colour, brand code, car id and colour index. Both replies go to the same activity handler. Every
 * value is read from the activity when the thread runs, so those fields must be set before it
 * starts.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.util.Log;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class ModifyCarTask implements Runnable {
    private SettingCarActivity activity;

    ModifyCarTask(SettingCarActivity settingCarActivity) {
        this.activity = settingCarActivity;
    }

    @Override
    public final void run() {
        Log.d("NetWorkUtils", "modify ::" + this.activity.vehicleLic + this.activity.vehicleLicColor + "pid = " + this.activity.brandCode + this.activity.carSeries);
        String token = this.activity.preferences.get("token", "").toString();
        String userIdParam = com.alipay.sdk.app.a.a.d(this.activity.preferences.get("appUserId", "").toString());
        NetWorkRequests.getCarInfo(this.activity.appUserId, token, userIdParam, this.activity.handler);
        NetWorkRequests.updateCarBrand(this.activity.vehicleLic, this.activity.vehicleLicColor, this.activity.brandCode, this.activity.carId, this.activity.colorIndex, this.activity.appUserId, token, userIdParam, this.activity.handler);
    }
}
