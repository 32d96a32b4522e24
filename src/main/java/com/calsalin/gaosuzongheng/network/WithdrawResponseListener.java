/*
 * Turns a Volley JSON response for the wallet into a handler message. A status of 1 sends code 78
 * with the whole body parsed by fastjson into WithdrawResBean; any other status sends code 79 with
 * the server's message text. A null response sends nothing, a response that is not a JSONObject
 * throws ClassCastException, and a missing or non-numeric status is only logged.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.WithdrawResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户钱包（可提现、已提现）Response监听
 */

final class WithdrawResponseListener implements Response.Listener {

    private Handler handler;

    WithdrawResponseListener(Handler handler) {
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
                WithdrawResBean withdrawResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), WithdrawResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 78;
                    msg.obj = withdrawResBean;
                } else {
                    msg.what = 79;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            Log.w("NetWorkUtils","error log :JSONException!");
        }
    }
}
