/*
 * Reads the JSON reply and reports it to the handler given at construction, as Message 82 on
 * success or 83 on failure. DeleteVehicleErrorListener also posts 83, so the handler can tell a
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
 * 删除车辆Response监听
 */
final class DeleteVehicleResponseListener implements Response.Listener {

    private Handler handler;

    DeleteVehicleResponseListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts 82 when status is 1, otherwise 83 with the message ("" if absent). A null response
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
                    msg.what = 82;
                } else {
                    msg.what = 83;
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
