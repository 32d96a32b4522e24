/*
 * Runs the login step that follows an auth result: it stores the result's user id on the owning
 * fragment and in its prefs under "aliUserId", then requests user info with the stored phone
 * number, that user id and the auth code. The reply goes to the fragment's cardHandler.
 */
package com.calsalin.gaosuzongheng.ui.home;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AuthLoginRunnable implements Runnable {
    private AuthResult authResult;
    private ServiceMessageHandler owner;

    AuthLoginRunnable(ServiceMessageHandler handler, AuthResult authResult) {
        owner = handler;
        this.authResult = authResult;
    }

    @Override
    public void run() {
        // The stored "phoneNum", trimmed, is sent as the mobile number.
        String phoneNum = owner.fragment.prefs.get("phoneNum", "").toString().trim();
        String authCode = authResult.getAuthCode();
        owner.fragment.currentAliUserId = authResult.getUserId();
        owner.fragment.prefs.put("aliUserId", owner.fragment.currentAliUserId);

        NetWorkRequests.loginGetUserInfo(owner.fragment.getActivity(), phoneNum, owner.fragment.currentAliUserId, authCode, owner.fragment.cardHandler);
    }
}
