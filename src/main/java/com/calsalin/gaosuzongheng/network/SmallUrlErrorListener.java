/*
 * Sends code 77 with a null obj to the handler for any Volley error; SmallUrlResponseListener uses
 * the same code for server rejections but attaches their message text.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 获取短链Error监听
 */

final class SmallUrlErrorListener implements Response.ErrorListener {

    private Handler handler;

    SmallUrlErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        msg.what = 77;
        handler.sendMessage(msg);
    }
}
