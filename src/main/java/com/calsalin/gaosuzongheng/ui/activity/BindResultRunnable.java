/*
 * Shows the outcome of the plate bind check on the UI thread. msg.obj is read as a boolean string,
 * which brings up either a confirmation popup for the typed plate or a "plate already bound"
 * alert, with the window dimmed and the plate input locked in both cases.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

/**
 * Plate bind result
 */
final class BindResultRunnable implements java.lang.Runnable {
    private LicensePlateResultHandler handler;
    private Message msg;

    BindResultRunnable(LicensePlateResultHandler handler, Message msg) {
        this.handler = handler;
        this.msg = msg;
    }

    @Override
    public final void run() {
        if (msg.obj != null) {
            // parseBoolean is true only for "true" in any letter case, so "false", "yes" or any
            // other text takes this not-yet-bound path; a null obj shows nothing at all.
            if (!Boolean.parseBoolean(msg.obj.toString())) {
                String licensePlate = new StringBuffer()
                        .append(handler.plateActivity.provinceText.getText().toString())
                        .append(handler.plateActivity.plateInput.getText().toString())
                        .toString();
                handler.plateActivity.showCheckPopup(
                        handler.plateActivity.currentView,
                        licensePlate);
                // Both branches reload plate data and lock the input. PlateCancelListener
                // unlocks it again.
                handler.plateActivity.dimWindow();
                handler.plateActivity.plateInput.setEnabled(false);
            } else {
                handler.plateActivity.showAlertPopup(handler.plateActivity.currentView,
                        "车牌已被绑定",
                        "该车牌号已被绑定，若确定此车牌属于您，请联系客服帮助解绑后再绑定");
                handler.plateActivity.dimWindow();
                handler.plateActivity.plateInput.setEnabled(false);
            }
        }
    }
}
