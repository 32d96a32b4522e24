/*
 * Runs the Alipay SDK's AuthTask.authV2 with the given auth string and hands the returned map to
 * ServiceFragment's cardHandler. authV2 waits for the user to finish authorising, so this runnable
 * must run off the main thread. The true argument asks the SDK to show its loading indicator.
 */
package com.calsalin.gaosuzongheng.ui.home;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * The fragment gets the auth result only through cardHandler, so the UI is updated on that
 * handler's thread.
 */
final class ServiceAlipayAuthRunnable implements Runnable {

    private ServiceFragment fragment;

    private String authInfo;

    ServiceAlipayAuthRunnable(ServiceFragment fragment, String authInfo) {
        this.fragment = fragment;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        // The SDK is given the fragment's activity, so the fragment must still be attached when
        // this runs.
        AuthTask authTask = new AuthTask(fragment.getActivity());
        Map<String, String> result = authTask.authV2(authInfo, true);
        Message msg = new Message();
        // The result map is sent as message 2 on cardHandler.
        msg.what = 2;
        msg.obj = result;
        fragment.cardHandler.sendMessage(msg);
    }
}
