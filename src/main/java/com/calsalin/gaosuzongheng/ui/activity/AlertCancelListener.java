/*
 * Cancel button of SettingCarActivity's alert dialog; it only dismisses the dialog held in
 * alertDialog and changes no car state.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class AlertCancelListener implements View.OnClickListener {
    private SettingCarActivity activity;

    AlertCancelListener(SettingCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
