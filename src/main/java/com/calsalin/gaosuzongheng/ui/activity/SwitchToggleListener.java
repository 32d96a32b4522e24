/*
 * Handles taps on a row's switch image, choosing between the two branches by whether the switch is
 * currently checked.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class SwitchToggleListener implements View.OnClickListener {
    final CarListAdapter adapter;
    private CarViewHolder holder;
	/**
	 * EnableServiceTask reads adapter and position, which is why they are not private.
	 */
	final int position;

    SwitchToggleListener(CarListAdapter carListAdapter, CarViewHolder viewHolder, int position) {
        this.adapter = carListAdapter;
        this.holder = viewHolder;
		this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Turning the service off asks for confirmation first
        if (this.holder.switchView.isChecked()) {
            // The dialog receives the row position; this listener changes nothing else in this
            // branch.
            SettingCarActivity.showChoiceDialog(this.adapter.activity, "关闭服务后，您将无法享受高速公路车牌付服务", "确定关闭", position);
            return;
        }
        // Before the request thread starts, enabling records the row and increments switchCount.
        // Once switchCount is above 0, CarListAdapter stops resetting switches from the withhold
        // status. pendingEnable is used up by the next bind of the selected row.
        this.adapter.activity.pendingEnable = true;
        this.adapter.activity.switchPosition = position;
        this.adapter.activity.switchCount = this.adapter.activity.switchCount + 1;
        new Thread(new EnableServiceTask(this)).start();
    }
}
