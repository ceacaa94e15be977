/*
 * Takes the server's JSON array of circles, converts it to Circle objects with Gson, saves them
 * through the activity's database helper, and then moves on to fetchAuthData. On an error it logs
 * the error and reports failure.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.Circle;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class UserListResponseListener implements JsonArrayListener {
    final LoginActivity activity;

    UserListResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        LogUtils.log("response-----", response.toString());
        // CircleListTypeToken2 supplies the ArrayList<Circle> type that Gson needs for the generic
        // list.
        ArrayList<Circle> list = new Gson().fromJson(
                response.toString(), new CircleListTypeToken2(this).getType());
        activity.dbHelper.saveCircles(list);
        activity.fetchAuthData();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log("error-----",
                error.toString());
        activity.onRequestFailed();
    }
}
