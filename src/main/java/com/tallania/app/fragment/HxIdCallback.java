/*
 * Handles the reply to the group id upload: any successful reply, whatever its content, moves the
 * login on to postCircleList, and an error reports failure.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

class HxIdCallback implements JsonArrayListener {
    final GroupIdsTask task;

    HxIdCallback(GroupIdsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        task.fragment.postCircleList();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        task.fragment.onLoginFailed();
    }
}
