/*
 * Turns a Volley JSON response for the car query into a handler message. A status of 1 sends code
 * 80 with the whole body parsed by fastjson into QueryCarResBean; any other status sends code 81
 * with the server's message text. A null response sends nothing, a response that is not a
 * JSONObject throws ClassCastException, and a missing or non-numeric status is only logged.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCarResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆查询Response监听
 */

final class QueryCarResponseListener implements Response.Listener {

    private Handler handler;

    QueryCarResponseListener(Handler handler) {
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
                QueryCarResBean queryCarResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), QueryCarResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 80;
                    msg.obj = queryCarResBean;
                } else {
                    msg.what = 81;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            Log.w("NetWorkUtils","error log :JSONException!");
        }

    }
}
