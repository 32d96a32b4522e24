/*
 * Turns the reply into a handler message: the JSON is parsed as JackpotRuleResBean and posted as
 * code 102 when status is 1, otherwise code 103 carries the message text. Code 103 is shared with
 * the error listener, which sends a null obj.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calsalin.gaosuzongheng.controller.bean.owner.JackpotRuleResBean;

import org.json.JSONException;
import org.json.JSONObject;

final class VipPicResponseListener implements com.android.volley.Response.Listener {

    private Handler handler = null;

    VipPicResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * status 为 1 时成功并携带解析结果，否则以 message 作为失败信息发送
     */
    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // A null response posts nothing.
            if (jsonObject != null) {
                int status = jsonObject.getInt("status");
                String message = jsonObject.optString("message");
                JackpotRuleResBean entity = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), JackpotRuleResBean.class);
                Message msg = new Message();
                if (1 == status) {
                    msg.what = 102;
                    msg.obj = entity;
                } else {
                    msg.what = 103;
                    msg.obj = message;
                }
                this.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A missing or non-integer status is only logged, so neither 102 nor 103 reaches the
            // handler.
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }
}
