/*
 * Reads the JSON reply and reports it to the handler given at construction. It posts Message 88
 * carrying a QueryEditSubBean on success, or 89 carrying the message text on failure.
 * CheckPlateErrorListener also posts 89, so a server refusal differs from a network error only in
 * that obj holds text.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.calsalin.gaosuzongheng.controller.bean.owner.QueryEditSubBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌查询需填项Response监听
 */
final class CheckPlateResponseListener implements Response.Listener {

    private Handler handler;

    CheckPlateResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 88 with the QueryEditSubBean read from "data" when status is 1, otherwise 89 with the
     * message ("" if absent). A null response posts nothing.
     */
    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                // getInt also accepts a numeric string such as "1". A missing key throws here,
                // before data is touched.
                int status = object.getInt("status");
                String message = object.optString("message");
                // Parsed before status is checked, so data is parsed for failed replies as well,
                // and there the result is dropped.
                QueryEditSubBean queryEditSubBean = com.alibaba.fastjson.JSON.parseObject(object.optString("data"), QueryEditSubBean.class);
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 88;
                    msg.obj = queryEditSubBean;
                } else {
                    msg.what = 89;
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
