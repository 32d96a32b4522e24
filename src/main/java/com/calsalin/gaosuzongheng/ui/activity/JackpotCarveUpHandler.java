/*
 * Updates the jackpot draw screen on the UI thread according to msg.what. Message 94 starts the
 * one-second draw countdown, 96 fills and shows the result dialog from a JackpotCarveUpResBean,
 * and 97 shows an error toast. The countdown state it writes (drawSecondsLeft, pollTask and the
 * time labels) lives on JackpotActivity and is also written by JackpotMessageHandler and the tick
 * classes.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calsalin.gaosuzongheng.controller.alipay.CommonUtils;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotCarveUpResBean;

final class JackpotCarveUpHandler extends Handler {
    final JackpotActivity activity;

    JackpotCarveUpHandler(JackpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 94:
                // The tick classes decrement this count once per second until it reaches zero.
                activity.drawSecondsLeft = CommonUtils.secondsUntilTomorrow();
                // Any running countdown is cancelled first, so only one task ever decrements
                // drawSecondsLeft.
                if (activity.pollTask != null) {
                    activity.pollTask.cancel();
                }
                // A fresh task is built because a cancelled TimerTask cannot be scheduled again;
                // it runs after 1 s, then every 1 s.
                activity.pollTask = new JackpotCarveUpCountdownTask(this);
                activity.timer.schedule(activity.pollTask, 1000, 1000);
                activity.startLayout.setVisibility(View.VISIBLE);
                activity.joinLayout.setVisibility(View.GONE);
                activity.timeMessage.setVisibility(View.VISIBLE);
                // Unlike case 94 in JackpotMessageHandler, this case does not open
                // BlackVipActivity.
                activity.timeText.setText("明日开奖");
                break;
            case 96:
                // Without a bean the result dialog stays hidden.
                if (msg.obj != null) {
                    JackpotCarveUpResBean carveUpResBean = (JackpotCarveUpResBean) msg.obj;
                    activity.dialogCount.setText("您是今天第" + carveUpResBean.getPosition() + "名开奖用户");
                    activity.dialogBase.setText("基础奖励：" + carveUpResBean.getBase_reward() + "元");
                    activity.dialogVip.setText("黑卡会员翻倍：" + carveUpResBean.getVip_times() + "倍");
                    activity.dialogPrice.setText(carveUpResBean.getTotal_reward() + "元");
                    activity.resultDialog.setVisibility(View.VISIBLE);
                }
                break;
            case 97:
                // The server message is shown when present; a failed request carries none.
                if (msg.obj != null) {
                    Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, "开奖失败，请重新尝试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
