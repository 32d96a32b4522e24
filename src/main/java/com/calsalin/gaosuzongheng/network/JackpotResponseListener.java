/*
 * Reads the JSON reply of the jackpot list request queued by getJackpot and passes the result to
 * the caller's Handler, while JackpotErrorListener covers requests that fail before any reply
 * arrives.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackPotListResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖池列表Response监听
 */
final class JackpotResponseListener implements Response.Listener {

    private Handler handler;

    JackpotResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 90 with the JackPotListResBean when status is 1, otherwise 91 with the message ("" if
     * absent). A null response posts nothing.
     */
    @Override
    public final void onResponse(Object response) {
        // The request must deliver an org.json JSONObject; any other type throws
        // ClassCastException here, before the try is entered.
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                int status = object.getInt("status");
                String message = object.optString("message");
                // fastjson maps the whole re-serialised reply onto the bean before status is
                // examined, so a failure reply is parsed as well and then dropped.
                JackPotListResBean jackPotListResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), JackPotListResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 90;
                    msg.obj = jackPotListResBean;
                } else {
                    msg.what = 91;
                    msg.obj = message;
                }
                // sendMessage queues the Message on the Handler's Looper, so the receiver handles
                // it later on that thread, not inside this callback.
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A missing or non-numeric status ends here without posting any message.
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }
}
