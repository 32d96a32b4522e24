/*
 * Sends code 79 with a null obj to the handler for any Volley error; WithdrawResponseListener uses
 * the same code for server rejections but attaches their message text.
 */
package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 用户钱包（可提现、已提现）Error监听
 */

final class WithdrawErrorListener implements Response.ErrorListener {

    private Handler handler;

    WithdrawErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        msg.what = 79;
        handler.sendMessage(msg);
    }
}
