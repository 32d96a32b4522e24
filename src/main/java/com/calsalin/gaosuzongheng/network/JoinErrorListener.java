/*
 * Posts what 95 with no obj to the Handler for any Volley failure of the join request sent by
 * joinJackpot; JoinResponseListener reuses 95 for a non-success status.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

final class JoinErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * 分发消息句柄
     */
    private Handler handler = null;
    /**
     * 构造器  初始化
     */
    JoinErrorListener(Handler handler) {
        this.handler = handler;

    }
    /**
     * 请求状态失败
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Message msg = new Message();
        msg.what = 95;
        this.handler.sendMessage(msg);
    }
}
