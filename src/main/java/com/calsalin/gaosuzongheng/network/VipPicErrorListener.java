/*
 * Reports any Volley failure of this request to the handler as code 103 with a null obj; the
 * response listener uses 103 too, with the server message as obj.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

final class VipPicErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * 分发消息句柄
     */
    private Handler handler = null;

    /**
     * 构造器  初始化
     */
    VipPicErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Message msg = new Message();
        msg.what = 103;
        this.handler.sendMessage(msg);
    }
}
