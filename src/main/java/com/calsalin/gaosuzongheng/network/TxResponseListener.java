/*
 * Handles the withdrawal response. It logs the full body, re-parses that text into a fresh
 * JSONObject and reads status from it. A status of 1 sends code 70 with the body parsed by
 * fastjson into TXResBean; any other status sends code 71 with the server's message text. A null
 * response sends nothing, and a missing or non-numeric status only prints a stack trace, so the
 * handler hears nothing.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.TXResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现Response监听
 */

final class TxResponseListener implements Response.Listener {

    private Handler handler;

    TxResponseListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        if (object != null) {
            String resultStr = object.toString();
            Log.d("NetWorkUtils", "获取提现  response = " + resultStr);
            try {
                JSONObject obj = new JSONObject(resultStr);
                int status = obj.getInt("status");
                // optString yields an empty string when message is absent.
                String message = obj.optString("message");
                TXResBean txResBean = com.alibaba.fastjson.JSON.parseObject(resultStr, TXResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 70;
                    msg.obj = txResBean;
                } else {
                    msg.what = 71;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
