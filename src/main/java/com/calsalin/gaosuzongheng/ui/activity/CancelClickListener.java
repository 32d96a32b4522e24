/*
 * On click, dismisses the popupWindow held in a field of the CarDetailActivity passed in.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private CarDetailActivity activity;

    CancelClickListener(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }

}
