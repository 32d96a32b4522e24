/*
 * Binds an Alipay authorization on a worker thread that JackpotMessageHandler starts once the auth
 * result passes its code check. It reads the stored phone number, keeps the user id, and sends
 * both with the auth code to loginGetUserInfo.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AlipayBindRunnable implements Runnable {
    private JackpotMessageHandler handler;
    private AuthResult authResult;

    AlipayBindRunnable(JackpotMessageHandler handler, AuthResult authResult) {
        this.handler = handler;
        this.authResult = authResult;
    }

    @Override
    public final void run() {
        String phone = handler.activity.prefs.get("phoneNum", "").toString().trim();
        String authCode = authResult.getAuthCode();
        String userId = authResult.getUserId();
        // Saved before the request, so prefs hold the new id even if the request fails.
        handler.activity.prefs.put("aliUserId", userId);
        NetWorkRequests.loginGetUserInfo(handler.activity.context, phone, userId, authCode, handler.activity.handler);
    }
}
