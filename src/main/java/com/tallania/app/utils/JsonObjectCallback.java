/*
 * Bridges Volley's response and error listeners to a JsonResponseListener, turning them into
 * onSuccess and onError; with a null listener, results and errors are dropped without notice.
 */
package com.tallania.app.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 把Volley的回调转给JsonResponseListener
 */
class JsonObjectCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    final JsonResponseListener listener;

    JsonObjectCallback(JsonResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
