package com.calsalin.gaosuzongheng.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * 拉起支付宝授权，异步执行
 *
 */
final class AuthTaskRunnable implements Runnable {

    private MoreServiceActivity activity;
    private String authInfo;

    AuthTaskRunnable(MoreServiceActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        AuthTask authTask = new AuthTask(activity);
        // authV2 blocks until the user returns from Alipay, so this runs off the main thread. The
        // result map is posted as what=2, and case 2 of MoreServiceHandler casts msg.obj back
        // to Map<String, String>.
        Map<String, String> result = authTask.authV2(authInfo, true);

        Message msg = new Message();
        msg.what = 2;
        msg.obj = result;
        activity.requestHandler.sendMessage(msg);
    }
}
