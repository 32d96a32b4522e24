/*
 * Turns a Volley JSON response into a handler message. A status of 1 sends code 72 with the whole
 * body parsed by fastjson into MoreQYResBean; any other status sends code 73 with the server's
 * message text. A null response sends nothing, a response that is not a JSONObject throws
 * ClassCastException, and a missing or non-numeric status is only logged, so the handler hears
 * nothing.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.MoreQYResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MoreQYResBean 请求的Response监听
 */

final class MoreQyResponseListener implements Response.Listener {

    private Handler handler;

    MoreQyResponseListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                int status = object.getInt("status");
                // optString yields an empty string when message is absent.
                String message = object.optString("message");
                MoreQYResBean moreQYResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), MoreQYResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 72;
                    msg.obj = moreQYResBean;
                } else {
                    msg.what = 73;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            Log.w("NetWorkUtils","error log :JSONException!");
        }

    }
}
