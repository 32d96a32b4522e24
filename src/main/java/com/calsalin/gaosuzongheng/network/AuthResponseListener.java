/*
 * Volley success callback for the auth request that reads the JSON status, maps the whole body
 * onto AuthResBean, and forwards either the bean (status 1, what 42) or the server message (any
 * other status, what 43) to the Handler.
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
 * 认证请求的响应回调
 */
final class AuthResponseListener implements Response.Listener {

    private Handler handler;

    AuthResponseListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a JSONObject or null; any other type throws ClassCastException
        // here, outside the try, and a null response sends nothing.
        JSONObject jsonObject = (JSONObject) response;
        try {
            int status;
            if (null != jsonObject) {
                // getInt throws if status is absent or not numeric; the catch only logs, so the
                // handler then gets no message at all.
                status = jsonObject.getInt("status");
                String msg = jsonObject.optString("message");
                AuthResBean infos = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), AuthResBean.class);
                Message message = new Message();
                // The bean is parsed even when status is not 1 and is then dropped; for status 0,
                // what 43 carries the optString message, which is empty if that key is missing.
                if (status==1) {
                    message.what = 42;
                    message.obj = infos;
                }else{
                    message.what = 43;
                    message.obj = msg;
                }
                handler.sendMessage(message);
            }
        } catch (JSONException e) {
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }

}
