/*
 * Reports any Volley failure of the points query to its handler as code 47 with no payload; the
 * error object is ignored, so the receiver can tell this apart from a server-side failure only by
 * the null obj.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 积分查询Error监听
 */
final class PointErrorListener implements Response.ErrorListener {

    private Handler handler;

    PointErrorListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 47 with a null obj, the code of the response listener's failure branch.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        msg.what = 47;
        handler.sendMessage(msg);
    }
}
