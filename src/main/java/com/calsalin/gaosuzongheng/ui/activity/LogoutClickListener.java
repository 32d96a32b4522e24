/*
 * Logs the user out when its view is clicked. It removes the stored login and card values from the
 * settings activity's preference store and writes isLogin as false. It then posts a LoginEvent,
 * brings MainActivity back to the top and finishes the settings screen.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.content.Intent;
import android.view.View;

import com.calsalin.gaosuzongheng.controller.bean.owner.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录：清除登录时保存的用户信息，通知各页面恢复未登录状态，回到主界面
 */
final class LogoutClickListener implements View.OnClickListener {

    private SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The keys are the ones the login reply, the Alipay binding and the day sign write.
        String[] keys = {"token", "phoneNum", "appUserId", "username", "ownerAppUserId", "time",
                "expiryDate", "cardStatus", "aliUserId", "signTime"};
        for (String key : keys) {
            activity.preferences.remove(key);
        }
        activity.preferences.put("isLogin", false);
        // MineFragment and HomeFragment show their logged-out headers on LoginEvent.
        EventBus.getDefault().post(new LoginEvent());
        Intent intent = new Intent().setClassName(activity.context, "com.calsalin.gaosuzongheng.ui.activity.MainActivity");
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing MainActivity and
        // reuses that instance, instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
