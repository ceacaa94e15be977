/*
 * Adapts Volley's separate success and error callbacks into one object that forwards each to a
 * JsonArrayListener; with a null listener both callbacks do nothing, so a request can be sent
 * without handling its result.
 */
package com.tallania.app.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

/**
 * 把Volley的回调转给JsonArrayListener
 */
class JsonArrayCallback implements Response.Listener<JSONArray>, Response.ErrorListener {
    final JsonArrayListener listener;

    JsonArrayCallback(JsonArrayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }
}
