/*
 * Sends code 73 with a null obj to the handler for any Volley error; MoreQyResponseListener uses
 * the same code for server rejections but attaches their message text.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * MoreQYResBean 请求的Error监听
 */

final class MoreQyErrorListener implements Response.ErrorListener {

    private Handler handler;

    MoreQyErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        msg.what = 73;
        handler.sendMessage(msg);
    }
}
