/*
 * Gets a request's JSON object through onSuccess, or the Volley error through onError.
 */
package com.tallania.app.utils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 返回JSON对象的请求回调（HttpUtils2）
 */
public interface JsonResponseListener {

    void onSuccess(JSONObject response);

    void onError(VolleyError error);
}
