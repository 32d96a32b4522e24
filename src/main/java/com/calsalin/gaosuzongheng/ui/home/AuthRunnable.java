/*
 * Runs the blocking authV2 call on a worker thread and posts its result map to the fragment's
 * handler as message 2, the code that MineHandler decodes into an AuthResult.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

final class AuthRunnable implements Runnable {
    private MineFragment fragment;
    private String authInfo;

    AuthRunnable(MineFragment fragment, String authInfo) {
        this.fragment = fragment;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        // 构造AuthTask 对象
        AuthTask authTask = new AuthTask(fragment.getActivity());
        // 调用授权接口，获取授权结果
        Map<String, String> result = authTask.authV2(authInfo, true);
        // This code runs off the main thread, so the map is handed over through the handler, and
        // what 2 marks it as an authorization result.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = result;
        fragment.responseHandler.sendMessage(msg);
    }
}
