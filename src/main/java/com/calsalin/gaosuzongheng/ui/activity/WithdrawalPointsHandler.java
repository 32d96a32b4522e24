/*
 * Points-only handler for WithdrawalActivity; unlike WithdrawalDataHandler it never goes on to
 * refresh or load withdraw options, so each reply changes only pointsText.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;

/**
 * Shows the point balance. Message 46 with a bean shows its point; 46 without a bean, or 47, shows
 * 0.
 */
final class WithdrawalPointsHandler extends Handler {
    private WithdrawalActivity activity;

    WithdrawalPointsHandler(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 46:
                if (message.obj == null) {
                    this.activity.pointsText.setText("0");
                    return;
                }
                // A non-null body must hold data, since getData() is read without a check.
                AuthResBean authResBean = (AuthResBean) message.obj;
                // Appending "" turns the point value into a string for setText.
                this.activity.pointsText.setText(authResBean.getData().getPoint() + "");
                return;
            case 47:
                this.activity.pointsText.setText("0");
                return;
            // Every other code, including the option and withdraw replies, is ignored here.
            default:
                return;
        }
    }
}
