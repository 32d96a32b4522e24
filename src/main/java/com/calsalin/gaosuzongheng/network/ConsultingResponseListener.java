/*
 * Handles the reply by logging it and parsing the whole reply into ConsultingBean. It posts
 * Message 68 carrying the bean when status is 1, or 69 carrying the message text otherwise. A null
 * response posts nothing.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.ConsultingBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询信息的响应回调
 */
final class ConsultingResponseListener implements Response.Listener {

    private Handler handler;

    ConsultingResponseListener(Handler handler) {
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
                // The object is turned into a string and parsed again, so the same text feeds both
                // org.json for status and fastjson for the bean.
                JSONObject jsObject = new JSONObject(json);
                int status = jsObject.getInt("status");
                String msg = jsObject.optString("message");
                // The whole reply maps onto ConsultingBean, not just its data, because that bean
                // has message and data fields matching the top-level keys.
                ConsultingBean bean = com.alibaba.fastjson.JSON.parseObject(json, ConsultingBean.class);
                Message message = new Message();
                if (status==1) {
                    message.what = 68;
                    message.obj = bean;
                }else{
                    message.what = 69;
                    message.obj = msg;
                }
                handler.sendMessage(message);
            } catch (JSONException e) {
                // A missing or non-numeric status only prints the trace here, and the handler
                // receives no message at all.
                e.printStackTrace();
            }

        }
    }

}
