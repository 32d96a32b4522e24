/*
 * Handles a tap on a car's model text. It copies that row's plate and plate colour into
 * SettingCarActivity, then opens CarBrandActivity with the carlist extra set to true, expecting a
 * result under request code 88.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;

final class CarBrandPickListener implements View.OnClickListener {
    private CarListAdapter adapter;
    private int position;

    CarBrandPickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.vehicleLic = this.adapter.activity.carList.get(this.position).getVehicleLic();
        this.adapter.activity.vehicleLicColor = this.adapter.activity.carList.get(this.position).getVehicleLicColor();
        Intent intent = new Intent(this.adapter.activity, CarBrandActivity.class);
        intent.putExtra("carlist", true);
        this.adapter.activity.startActivityForResult(intent, 88);
    }
}
