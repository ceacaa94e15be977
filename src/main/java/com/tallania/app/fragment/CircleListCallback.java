/*
 * Login step that receives the circle list. On success Gson turns the array into Circle beans,
 * which are saved to the fragment's local store before the sequence moves on to fetchCircleCodes.
 * Any request error ends the login as failed.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.Circle;
import com.tallania.app.utils.JsonArrayListener;

import java.util.ArrayList;

import org.json.JSONArray;

class CircleListCallback implements JsonArrayListener {
    final LoginFragment fragment;

    CircleListCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        //将JsonArray传回的结果转为Bean的集合
        Gson gson = new Gson();
        ArrayList<Circle> circles = gson.fromJson(jsonArray.toString(), new CircleListTypeToken(this).getType());
        //存入数据库
        fragment.localStore.saveCircles(circles);
        //获取群组码
        fragment.fetchCircleCodes();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.onLoginFailed();
    }
}
