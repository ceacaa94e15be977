/*
 * Handles the main screen data request: an error only ends the pull-to-refresh, while a reply goes
 * to MainDataParser on a new thread, so parsing and caching stay off the UI thread.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

class MainDataCallback implements JsonArrayListener {

    final MainFragment fragment;

    MainDataCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        //子线程解析数据并把数据更新到本地
        new Thread(new MainDataParser(this, jsonArray)).start();
    }
}
