/*
 * Parses the violation-query reply and hands the outcome to the handler given at construction,
 * which is the only state the listener keeps. The reply must be a JSONObject or null, since the
 * cast at the top throws for any other type. On status 1 the fastjson bean is posted as 84,
 * otherwise the server message as 85, the same code the error listener uses with a null obj.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryDetailResBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询Response监听
 */
final class PeccancyResponseListener implements Response.Listener {

    private Handler handler;

    PeccancyResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 84 with the QueryDetailResBean when status is 1, otherwise 85 with the message ("" if
     * absent). A null response posts nothing.
     */
    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                int status = object.getInt("status");
                String message = object.optString("message");
                // The whole reply is parsed into the bean before the status check, so a failed
                // reply is parsed too and the bean is then left unused.
                QueryDetailResBean queryDetailResBean = com.alibaba.fastjson.JSON.parseObject(object.toString(), QueryDetailResBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 84;
                    msg.obj = queryDetailResBean;
                } else {
                    msg.what = 85;
                    msg.obj = message;
                }
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // A missing or non-numeric status ends here without posting any message.
            Log.w("NetWorkUtils", "error log :JSONException!");
        }
    }
}
