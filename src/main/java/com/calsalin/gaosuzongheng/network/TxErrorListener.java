/*
 * Sends code 71 with a null obj for any Volley error, the same code TxResponseListener uses for
 * server rejections; a null handler drops the notification silently.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 提现Error监听
 */

final class TxErrorListener implements Response.ErrorListener {
    private Handler handler;

    TxErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        if (handler != null) {
            Message msg = new Message();
            msg.what = 71;
            handler.sendMessage(msg);
        }
    }
}
