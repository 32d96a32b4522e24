/*
 * Applies an Alipay auth result. It keeps the user id on the activity and in prefs, then sends the
 * login request with the stored phone number, that id and the auth code, with the reply going to
 * the activity's requestHandler.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * 使用支付宝授权结果发送请求，异步执行
 *
 */
final class AuthResultTask implements Runnable {

    private MoreServiceHandler handler;
    private AuthResult authResult;

    AuthResultTask(MoreServiceHandler handler, AuthResult authResult) {
        this.handler = handler;
        this.authResult = authResult;
    }

    @Override
    public final void run() {
        String phoneNum = handler.activity.prefs.get("phoneNum", "").toString().trim();
        String authCode = authResult.getAuthCode();
        handler.activity.userId = authResult.getUserId();
        // Stored before the request is sent, so later clicks see the user as authorized.
        handler.activity.prefs.put("aliUserId", handler.activity.userId);

        NetWorkRequests.loginGetUserInfo(handler.activity.context, phoneNum, handler.activity.userId, authCode, handler.activity.requestHandler);
    }
}
