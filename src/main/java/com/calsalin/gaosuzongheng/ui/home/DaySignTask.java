package com.calsalin.gaosuzongheng.ui.home;

import com.calsalin.gaosuzongheng.network.NetWorkUtils2;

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
        NetWorkUtils2.doSignIn(fragment.getActivity(), fragment.responseHandler, aliUserId);
    }
}
