/*
 * Delete button in CarDetailActivity's popup: it calls deleteVehicle with the activity's context,
 * handler, token and plate, so the outcome arrives later on that handler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Sends a delete request for activity.plate from the popup.
 */
final class CarDeleteClickListener implements View.OnClickListener {

    private CarDetailActivity activity;

    CarDeleteClickListener(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NetWorkRequests.deleteVehicle(activity.context, activity.handler, activity.token,
                activity.plate);
        // The popup closes as soon as deleteVehicle returns, whatever it reported.
        activity.popupWindow.dismiss();
    }
}
