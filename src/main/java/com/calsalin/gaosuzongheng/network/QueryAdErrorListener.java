/*
 * Volley error callback for the ad-list query that reports any network or server failure to the
 * Handler as a what 63 message.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查询广告列表的错误回调
 */
final class QueryAdErrorListener implements Response.ErrorListener {

    private Handler handler;

    QueryAdErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final  void onErrorResponse(VolleyError error) {
        //无网络，服务器异常
        Message message = new Message();
        // The VolleyError is ignored, so timeouts and server errors reach the handler as the same
        // code with a null obj.
        message.what = 63;
        handler.sendMessage(message);
    }
}
