/*
 * Opens OpenAliAvoidActivity for the tapped row's car. The intent sets openFlag and carries the
 * car's plate, plate colour, brand, series and vehicle colour as extras.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;


final class OpenAliAvoidClickListener implements View.OnClickListener {
    private CarListAdapter adapter;
    private int position;

    OpenAliAvoidClickListener(CarListAdapter carListAdapter, int position) {
        this.adapter = carListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The car is looked up by the captured position at tap time, so the extras reflect carList
        // as it is then, not as it was when the row was bound.
        Intent intent = new Intent(this.adapter.activity, OpenAliAvoidActivity.class);
        intent.putExtra("openFlag", true);
        intent.putExtra("vehicle_lic", this.adapter.activity.carList.get(this.position).getVehicleLic());
        intent.putExtra("vehicle_lic_color", this.adapter.activity.carList.get(this.position).getVehicleLicColor());
        intent.putExtra("brand", this.adapter.activity.carList.get(this.position).getBrand());
        intent.putExtra("series", this.adapter.activity.carList.get(this.position).getSeries());
        intent.putExtra("vehicle_color", this.adapter.activity.carList.get(this.position).getVehicleColor());
        this.adapter.activity.startActivity(intent);
    }
}
