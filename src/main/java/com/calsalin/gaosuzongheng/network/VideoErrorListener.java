/*
 * Volley error callback for the short-video request that reports any network or server failure to
 * the Handler as a what 67 message with no payload.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 获取小视频的错误回调
 */
final class VideoErrorListener implements Response.ErrorListener {

    private Handler handler;

    VideoErrorListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * When the handler is null the failure is dropped silently, and the error details are never
     * read.
     */
    @Override
    public final  void onErrorResponse(VolleyError error) {
        //无网络，服务器异常
        if (null != handler) {
            Message message = new Message();
            message.what = 67;
            handler.sendMessage(message);
        }
    }
}
