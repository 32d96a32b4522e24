/*
 * Click handler bound to one car row. It keeps the row position and its view holder so a tap can
 * act on that row's data and hide that row's delete text.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;


/**
 * Tapping the delete text copies the row's plate and plate colour to the activity, records
 * deletePosition, hides the text and starts DeleteCarTask.
 */
final class DeleteTextClickListener implements View.OnClickListener {
    final CarListAdapter adapter;
    private int position;
    private CarViewHolder holder;

    /**
     * position must be a valid index into carList, because onClick reads carList at that index
     * twice.
     */
    DeleteTextClickListener(CarListAdapter carListAdapter, int position, CarViewHolder viewHolder) {
        this.adapter = carListAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // These fields must be set before the thread starts, because the task reads the plate from
        // the activity.
        this.adapter.activity.vehicleLic = this.adapter.activity.carList.get(this.position).getVehicleLic();
        this.adapter.activity.vehicleLicColor = this.adapter.activity.carList.get(this.position).getVehicleLicColor();
        this.holder.deleteText.setVisibility(View.GONE);
        // deletePosition is stored before the thread starts, like the plate fields, so it is
        // already set when the reply arrives.
        this.adapter.activity.deletePosition = this.position;
        new Thread(new DeleteCarTask(this)).start();
    }
}
