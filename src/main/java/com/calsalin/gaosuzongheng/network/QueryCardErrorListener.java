/*
 * Sends code 75 with a null obj for any Volley error, the same code QueryCardResponseListener uses
 * for server rejections; a null handler drops the notification silently.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 查询卡状态Error监听
 */

final class QueryCardErrorListener implements Response.ErrorListener {
    private Handler handler;

    QueryCardErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        if (handler != null) {
            Message msg = new Message();
            msg.what = 75;
            handler.sendMessage(msg);
        }
    }
}
