/*
 * Runs off the UI thread after a successful authorization: records the authorized user id on the
 * fragment, then requests login user info with the stored phone number and auth code, and the
 * reply goes to the fragment's userHandler.
 */
package com.calsalin.gaosuzongheng.ui.home;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AuthLoginTask implements Runnable {

    private AuthResult authResult;
    private HomeMessageHandler handler;

    AuthLoginTask(HomeMessageHandler handler, AuthResult authResult) {
        this.handler = handler;
        this.authResult = authResult;
    }

    @Override
    public final void run() {
        String phoneNum = handler.fragment.prefs.get("phoneNum", "").toString().trim();
        String authCode = authResult.getAuthCode();
        handler.fragment.lastUserId = authResult.getUserId();
        // Saved before the request so that handlers which later read aliUserId from prefs see this
        // id.
        handler.fragment.prefs.put("aliUserId", handler.fragment.lastUserId);
        NetWorkRequests.loginGetUserInfo(handler.fragment.getActivity(), phoneNum, handler.fragment.lastUserId, authCode, handler.fragment.userHandler);
    }
}
