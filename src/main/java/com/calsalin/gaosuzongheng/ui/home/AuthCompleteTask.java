/*
 * Runs on a worker thread after a successful authorization. It stores the returned user id on the
 * fragment and in prefs, then asks the server for user info with the saved phone number and the
 * auth code, sending the reply to the fragment's response handler.
 */
package com.calsalin.gaosuzongheng.ui.home;

import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResult;
import com.calsalin.gaosuzongheng.network.NetWorkRequests;

final class AuthCompleteTask implements Runnable {
    private MineHandler owner;
    private AuthResult result;

    AuthCompleteTask(MineHandler owner, AuthResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        String phone = owner.fragment.prefs.get("phoneNum", "").toString().trim();
        String authCode = result.getAuthCode();
        owner.fragment.userIdCache = result.getUserId();
        // Stored under aliUserId so that MineHandler's code 44 can read it back for the card and
        // point queries.
        owner.fragment.prefs.put("aliUserId", owner.fragment.userIdCache);
        NetWorkRequests.loginGetUserInfo(owner.fragment.getActivity(), phone, owner.fragment.userIdCache, authCode, owner.fragment.responseHandler);
    }
}
