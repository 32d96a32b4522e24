/*
 * Parses the short-video reply and posts it to the handler given at construction: status 1 sends
 * the reply parsed as VideoInfo under code 66, and any other status sends the message text under
 * 67. A null response posts nothing.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.VideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取小视频的响应回调
 */
final class VideoResponseListener implements Response.Listener {

    private Handler handler;

    VideoResponseListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String json;
        if (null != jsonObject) {
            json = jsonObject.toString();
            Log.d("NetWorkUtils", json);
            try {
                // The reply is turned into text and parsed again into a fresh JSONObject; the same
                // text then feeds fastjson for the bean.
                JSONObject jsObject = new JSONObject(json);
                int status = jsObject.getInt("status");
                String msg = jsObject.optString("message");
                Log.d("NetWorkUtils", "获取小视频  response = code = " + status + "   msg = " + msg);
                VideoInfo videoInfo = com.alibaba.fastjson.JSON.parseObject(json, VideoInfo.class);
                Message message = new Message();
                if (status==1) {
                    message.what = 66;
                    message.obj = videoInfo;
                }else{
                    message.what = 67;
                    message.obj = msg;
                }
                handler.sendMessage(message);
            } catch (JSONException e) {
                // A missing or non-integer status ends here: the stack trace is printed and no
                // message is posted, so the receiver never hears back.
                e.printStackTrace();
            }

        }
    }

}
