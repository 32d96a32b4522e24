/*
 * Turns every Volley failure into Message 89 on the handler given at construction. The error
 * itself is neither inspected nor forwarded.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 车牌查询需填项Error监听
 */
final class CheckPlateErrorListener implements Response.ErrorListener {

    private Handler handler;

    CheckPlateErrorListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 89 with a null obj, the code of the response listener's failure branch.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        msg.what = 89;
        // The handler must be non-null here. sendMessage queues the message for the handler's own
        // thread.
        handler.sendMessage(msg);
    }
}
