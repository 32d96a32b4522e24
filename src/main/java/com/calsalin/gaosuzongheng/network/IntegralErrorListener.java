/*
 * Forwards every Volley failure of the request it is registered for to the Handler passed in, as a
 * Message whose what is 59 and whose obj is null; the error itself is never read.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 提现初始化请求的错误回调
 */
final class IntegralErrorListener implements Response.ErrorListener {

    private Handler handler;

    IntegralErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //无网络，服务器异常
        Message message = new Message();
        message.what = 59;
        handler.sendMessage(message);
    }
}
