package com.calsalin.gaosuzongheng.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alipay.sdk.app.a.a;
import com.b.a.d.c_2;
import com.b.a.h_2;
import com.b.a.i.b;
import com.calsalin.gaosuzongheng.R;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class VolleyManager {
    private static VolleyManager instance = null;
    private static final Object lock = new Object();

    private Context context;
    private volatile com.android.volley.s requestQueue = null;

    private VolleyManager(Context context) {
        this.context = context;
        synchronized (VolleyManager.class) {
            if (null == this.requestQueue) {
                this.requestQueue = a.a(
                        this.context.getApplicationContext()
                        , new com.android.volley.toolbox.j()
                );
            }
        }
    }

    public static VolleyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VolleyManager(context);
                }
            }
        }
        return instance;
    }


    @SuppressLint("NewApi")
    public static void loadImage(Context context, String url, final ImageView target) {
        if (context != null) {
            if (!isValidUrl(url)) {
                target.setImageResource(R.mipmap.article_def);
            } else {
                h_2.b(context)
                        .a(url)
                        .d()
                        .a(com.b.a.d.a_2.PREFER_ARGB_8888)
                        .a(createCacheKey(url))
                        .a(com.b.a.d.b.e.SOURCE)
                        .a(R.mipmap.article_def)
                        .a(new RoundedImageTarget(target,context));
            }
        } else {
            Log.w("VolleyManager", "net request image fail, context is null");
        }
    }


    @SuppressLint("NewApi")
    public static void loadImage(Context context, String url, ImageView target, int defaultResourcesId) {
        if (context != null) {
            if (!isValidUrl(url)) {
                target.setImageResource(defaultResourcesId);
            } else {
                h_2.b(context)
                        .a(url)
                        .d()
                        .a(com.b.a.d.a_2.PREFER_ARGB_8888)
                        .a(createCacheKey(url))
                        .a(com.b.a.d.b.e.SOURCE)
                        .a(defaultResourcesId)
                        .a(target);
            }
        } else {
            Log.w("VolleyManager", "net request image fail, context is null");
        }
    }

    private static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            URI uri = null;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                Log.w("VolleyManager", "error log VolleyManager URISyntaxException:");
                return false;
            }
            if (null == uri.getHost()) {
                return false;
            } else {
                // 协议相对地址没有 scheme，视为无效
                if ("http".equalsIgnoreCase(uri.getScheme())
                        || "https".equalsIgnoreCase(uri.getScheme())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static c_2 createCacheKey(final String url) {
        return new b(url);
    }

    public final void sendGet(String url, com.android.volley.v<JSONObject> l, com.android.volley.u e) {
        com.android.volley.toolbox.r request = new com.android.volley.toolbox.r(0, url, null, l, e);
        request.o();
        if (null != this.requestQueue) {
            this.requestQueue.a(request);
        }
    }

    public final void sendPost(String url, JSONObject params, com.android.volley.v<JSONObject> l, com.android.volley.u e) {
        String n = (params != null) ? params.toString() : "null";
        Log.d("VolleyManager", (new StringBuilder("postUrl: ").append(url).append("   request: ").append(n)).toString());
        com.android.volley.toolbox.r request = new com.android.volley.toolbox.r(1, url, params, l, e);
        request.o();
        if (null != this.requestQueue) {
            this.requestQueue.a(request);
        }
    }
}
