/*
 * Volley error callback for the auth request that reports any failure to the Handler as a bare
 * message with what 43.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 *错误监听
 */

final class AuthErrorListener implements Response.ErrorListener {

    private Handler handler;

    AuthErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        // This is the same what as AuthResponseListener's rejected-status branch, but obj stays
        // null here, so the handler must accept 43 with or without a message string.
        msg.what = 43;
        handler.sendMessage(msg);
    }
}
