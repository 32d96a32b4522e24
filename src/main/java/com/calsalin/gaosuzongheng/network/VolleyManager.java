/*
 * Holds the app's single Volley request queue and sends JSON GET and POST requests through it,
 * with callbacks supplied by listener classes such as the Handler-based ones in this package.
 * Separate static helpers load images with Glide, first checking that the URL is an absolute http
 * or https address and falling back to a default drawable otherwise. The image path never touches
 * the request queue.
 */
package com.calsalin.gaosuzongheng.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.StringSignature;
import com.calsalin.gaosuzongheng.R;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class VolleyManager {
    private static VolleyManager instance = null;
    private static final Object lock = new Object();

    private Context context;
    private volatile com.android.volley.RequestQueue requestQueue = null;

    /**
     * The queue is built from the application context, so it is not tied to the lifetime of the
     * Activity that first asked for the manager.
     */
    private VolleyManager(Context context) {
        this.context = context;
        synchronized (VolleyManager.class) {
            if (null == this.requestQueue) {
                this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(
                        this.context.getApplicationContext()
                        , new com.android.volley.toolbox.HurlStack()
                );
            }
        }
    }

    /**
     * Lazily creates the shared instance with a check before and after taking the lock; only the
     * context passed on the very first call is kept, and later contexts are ignored.
     */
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
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                        .signature(createCacheKey(url))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.article_def)
                        .into(new RoundedImageTarget(target,context));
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
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                        .signature(createCacheKey(url))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .placeholder(defaultResourcesId)
                        .into(target);
            }
        } else {
            Log.w("VolleyManager", "net request image fail, context is null");
        }
    }

    /**
     * Accepts only absolute http or https URLs that have a host, so null or empty strings, syntax
     * errors and host-less forms are rejected.
     */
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

    private static Key createCacheKey(final String url) {
        return new StringSignature(url);
    }

    public final void sendGet(String url, com.android.volley.Response.Listener<JSONObject> l, com.android.volley.Response.ErrorListener e) {
        // A GET request carries no body, hence the null; Volley calls l with the parsed JSONObject
        // or e with the error.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, l, e);
        if (null != this.requestQueue) {
            this.requestQueue.add(request);
        }
    }

    public final void sendPost(String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> l, com.android.volley.Response.ErrorListener e) {
        // This logs the full request body, so every POST's parameters end up in the log.
        Log.d("VolleyManager", "postUrl: " + url + "   request: " + params);
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST, url, params, l, e);
        if (null != this.requestQueue) {
            this.requestQueue.add(request);
        }
    }
}
