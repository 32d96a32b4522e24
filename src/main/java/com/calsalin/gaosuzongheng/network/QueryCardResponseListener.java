/*
 * Handles the card-status response. It logs the full body, re-parses that text into a fresh
 * JSONObject and reads status from it. A status of 1 sends code 74 with the body parsed by
 * fastjson into QueryCardResBean; any other status sends code 75 with the server's message text. A
 * null response sends nothing, and a missing or non-numeric status only prints a stack trace, so
 * the handler hears nothing.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryCardResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询卡状态Response监听
 */

final class QueryCardResponseListener implements Response.Listener {

    private Handler handler;

    QueryCardResponseListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        if (object != null) {
            String resultStr = object.toString();
            Log.d("NetWorkUtils", "查询卡状态  response = " + resultStr);
            try {
                JSONObject obj = new JSONObject(resultStr);
                int status = obj.getInt("status");
                // optString yields an empty string when message is absent.
                String message = obj.optString("message");
                QueryCardResBean queryCardResBean = com.alibaba.fastjson.JSON.parseObject(resultStr, QueryCardResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 74;
                    msg.obj = queryCardResBean;
                } else {
                    msg.what = 75;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
