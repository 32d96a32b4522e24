package com.calsalin.gaosuzongheng.network;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 *错误监听
 */

final class ErrorListener43 implements Response.ErrorListener {

    private Handler mhandler;

    ErrorListener43(Handler handler43) {
        this.mhandler = handler43;
    }

    /**
     * Posts 43 with no obj. The handler must be non-null because it is not checked.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        //网络请求失败
        Message msg = new Message();
        msg.what = 43;
        mhandler.sendMessage(msg);
    }
}
