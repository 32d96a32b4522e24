/*
 * Parses the reply to getJackpotJoinStatus and passes either a JackpotJionStatusResBean or the
 * server message to the Handler; JoinStatusErrorListener covers requests that fail before a reply
 * arrives.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotJionStatusResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖池参与状态Response监听
 */
final class JoinStatusResponseListener implements Response.Listener {

    private Handler handler;

    JoinStatusResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 92 with the JackpotJionStatusResBean when status is 1, otherwise 93 with the message
     * ("" if absent). A null response posts nothing.
     */
    @Override
    public final void onResponse(Object response) {
        // Casting before the try means a reply that is not a JSONObject throws ClassCastException
        // rather than being logged.
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                int status = object.getInt("status");
                String message = object.optString("message");
                // The whole reply is mapped onto the bean before status is checked, so a failure
                // reply is parsed too and then discarded.
                JackpotJionStatusResBean jackpotJionStatusResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), JackpotJionStatusResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 92;
                    msg.obj = jackpotJionStatusResBean;
                } else {
                    msg.what = 93;
                    msg.obj = message;
                }
                // sendMessage queues the Message on the Handler's Looper; the receiver runs on
                // that thread after this callback returns.
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A missing or non-numeric status ends here without posting any message.
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }
}
