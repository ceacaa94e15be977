/*
 * Builds Volley JSON requests and adds them to the application's request queue. Each overload
 * wraps the listener in a JsonObjectCallback or a JsonArrayCallback, which serves as both the
 * success listener and the error listener. The listener's type therefore decides whether the
 * response is parsed as an object or an array. GET requests can carry a tag, while POST requests
 * are queued without one.
 */
package com.tallania.app.utils;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tallania.app.application.mApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求工具：Volley，请求加入mApplication的请求队列。
 * 回调的类型决定返回的是JSON对象还是JSON数组；tag用来取消请求（mApplication.cancelAll）。
 */
public class HttpUtils2 {

    /**
     * Built once by getImageLoader and then shared.
     */
    private static ImageLoader imageLoader;

    /** GET，返回JSON对象 */
    public static void get(String url, JsonResponseListener listener) {
        get(url, listener, null);
    }

    /**
     * The tag may be null, which is what the two-argument overload passes.
     */
    public static void get(String url, JsonResponseListener listener, String tag) {
        JsonObjectCallback callback = new JsonObjectCallback(listener);
        // The null body is cast to String, so the constructor that takes a String body is chosen.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (String) null, callback, callback);
        mApplication.getInstance().addToRequestQueue(request, tag);
    }

    /** GET，返回JSON数组 */
    public static void get(String url, JsonArrayListener listener) {
        get(url, listener, null);
    }

    public static void get(String url, JsonArrayListener listener, String tag) {
        JsonArrayCallback callback = new JsonArrayCallback(listener);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, (String) null, callback, callback);
        mApplication.getInstance().addToRequestQueue(request, tag);
    }

    /** POST JSON对象，返回JSON对象 */
    public static void post(String url, JsonResponseListener listener, JSONObject body) {
        JsonObjectCallback callback = new JsonObjectCallback(listener);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, callback, callback);
        mApplication.getInstance().addToRequestQueue(request);
    }

    /** POST JSON数组，返回JSON对象 */
    public static void post(String url, JsonResponseListener listener, JSONArray body) {
        JsonObjectCallback callback = new JsonObjectCallback(listener);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
                body == null ? null : body.toString(), callback, callback);
        mApplication.getInstance().addToRequestQueue(request);
    }

    /** POST JSON对象，返回JSON数组 */
    public static void post(String url, JsonArrayListener listener, JSONObject body) {
        JsonArrayCallback callback = new JsonArrayCallback(listener);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, url, body, callback, callback);
        mApplication.getInstance().addToRequestQueue(request);
    }

    /** POST JSON数组，返回JSON数组 */
    public static void post(String url, JsonArrayListener listener, JSONArray body) {
        JsonArrayCallback callback = new JsonArrayCallback(listener);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, url, body, callback, callback);
        mApplication.getInstance().addToRequestQueue(request);
    }

    /** 网络图片加载器（NetworkImageView用），内存缓存为最大内存的1/8 */
    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // One eighth of maxMemory in bytes, which matches BitmapCache's byte-based sizeOf. A
            // 256 MB heap limit gives a 32 MB cache.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            // Shares the application's request queue, so image requests go through the same queue
            // as the JSON calls.
            imageLoader = new ImageLoader(mApplication.getInstance().getRequestQueue(), new BitmapCache(cacheSize));
        }
        return imageLoader;
    }
}
