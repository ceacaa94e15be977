/*
 * Receives either the parsed JSON array of a request or the Volley error that ended it.
 */
package com.tallania.app.utils;

import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * 返回JSON数组的请求回调（HttpUtils2）
 */
public interface JsonArrayListener {

    void onResponse(JSONArray response);

    void onErrorResponse(VolleyError error);
}
