/*
 * Reads the JSON reply and reports it to the handler given at construction, as Message 86 on
 * success or 87 on failure. AddVehicleErrorListener also posts 87, so the handler can tell a
 * server refusal from a network error only by whether obj holds text.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆Response监听
 */
final class AddVehicleResponseListener implements Response.Listener {

    private Handler handler;

    AddVehicleResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 86 when status is 1, otherwise 87 with the message ("" if absent). A null response
     * posts nothing.
     */
    @Override
    public final void onResponse(Object response) {
        // The cast throws ClassCastException if Volley delivers anything other than a JSONObject.
        JSONObject object = (JSONObject) response;
        try {
            if (object != null) {
                // getInt also accepts a numeric string such as "1".
                int status = object.getInt("status");
                String message = object.optString("message");
                // A new Message is built on every call, and its obj stays null on success.
                Message msg = new Message();
                if (status == 1) {
                    msg.what = 86;
                } else {
                    msg.what = 87;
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
