/*
 * Receives the reply to posting the user's group ids. Any response, whatever its content, is
 * logged and then the activity loads the circle list. An error is logged and reported to the
 * activity as a failed request.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.LogUtils;

import org.json.JSONArray;

class HxCodeResponseListener implements JsonArrayListener {
    final LoadGroupsTask task;

    HxCodeResponseListener(LoadGroupsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONArray response) {
        LogUtils.log("response-----", response.toString());
        task.activity.loadCircleList();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log("error-----", error.toString());
        task.activity.onRequestFailed();
    }
}
