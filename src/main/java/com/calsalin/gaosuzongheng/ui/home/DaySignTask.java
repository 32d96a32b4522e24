/*
 * A Runnable that trims the stored id of surrounding whitespace before the sign-in request. It
 * passes the fragment's activity as the request context, and the reply goes to the fragment's
 * responseHandler.
 */
package com.calsalin.gaosuzongheng.ui.home;

import com.calsalin.gaosuzongheng.network.NetWorkRequests;

/**
 * Sends the stored Alipay user id for sign-in. An absent id is sent as an empty string.
 */
final class DaySignTask implements Runnable {
    private MineFragment fragment;

    DaySignTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String aliUserId = fragment.prefs.get("aliUserId", "").toString().trim();
        NetWorkRequests.doSignIn(fragment.getActivity(), fragment.responseHandler, aliUserId);
    }
}
