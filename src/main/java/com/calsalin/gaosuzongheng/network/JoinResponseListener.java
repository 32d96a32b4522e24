/*
 * Handles the JSON reply of joinJackpot and tells the Handler whether the server reported status
 * 1; JoinErrorListener posts the same failure code for transport errors.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinResponseListener implements com.android.volley.Response.Listener {
    /**
     * 分发消息句柄
     */
    private Handler handler = null;

    /**
     * 构造器  初始化
     */
    JoinResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * status 为 1 时成功，否则以 message 作为失败信息发送
     */
    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            if (jsonObject != null) {
                // getInt throws JSONException when status is missing or not numeric; the catch
                // then only logs, and no message reaches the Handler.
                int status = jsonObject.getInt("status");
                String message = jsonObject.optString("message");
                Message msg = new Message();
                if (1 == status) {
                    // Success carries no obj, so the receiver learns only that the join went
                    // through.
                    msg.what = 94;
                } else {
                    msg.what = 95;
                    msg.obj = message;
                }
                this.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }
}
