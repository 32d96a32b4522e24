/*
 * Parses the points-query reply and posts its outcome to the handler given at construction. The
 * response must be a JSONObject or null. Status 1 posts the reply parsed as AuthResBean under code
 * 46; any other status posts the message string under 47, which the error listener also uses with
 * a null obj, so a receiver must allow obj to be null or a string.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.AuthResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分查询Response监听
 */
final class PointResponseListener implements Response.Listener {

    private Handler handler;

    PointResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 46 with the AuthResBean when status is 1, otherwise 47 with the message ("" if absent).
     * A null response posts nothing.
     */
    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                int status = object.getInt("status");
                String message = object.optString("message");
                // The bean is built from the full JSON text before the status is checked, so a
                // failed reply is parsed as well and then dropped.
                AuthResBean authResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), AuthResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 46;
                    msg.obj = authResBean;
                } else {
                    msg.what = 47;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A missing or non-numeric status ends here without posting any message.
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }
}
