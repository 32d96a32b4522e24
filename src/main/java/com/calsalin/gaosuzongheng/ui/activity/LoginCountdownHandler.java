/*
 * Drives the resend timer with what=1 messages. Each one decrements activity.countdown, updates
 * the label and schedules the next message a second later, so a single message keeps the timer
 * ticking.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Counts down the resend timer once per second
 */
final class LoginCountdownHandler extends Handler {
    private LoginActivity activity;

    LoginCountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.countdown--;
                // The label clamps at 0: with countdown at 60 the first tick shows 59, and later
                // ticks past zero still show 0.
                activity.timeText.setText((activity.countdown <= 0 ?
                        0 : activity.countdown) + "秒后 重发验证码");
                // The swap to the underlined resend link runs once, on the tick where countdown
                // reaches exactly 0.
                if (activity.countdown == 0) {
                    activity.timeText.setVisibility(View.GONE);
                    activity.resendText.setVisibility(View.VISIBLE);
                    activity.resendText.setText("重发验证码");
                    activity.resendText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    activity.resendText.getPaint().setAntiAlias(true);
                }
                sendEmptyMessageDelayed(1, 1000);
                break;
            default:
                break;
        }
    }
}
