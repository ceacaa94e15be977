/*
 * Receives the result of the recorded directory request. On error it tells the activity to hide
 * the fragment; on success it parses on a new thread through DirectoryRecordParseTask.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

class DirectoryRecordResponseListener implements JsonArrayListener {
    final DirectoryRecordFragment fragment;

    DirectoryRecordResponseListener(DirectoryRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.activity.onFragmentHidden(fragment);
    }

    @Override
    public void onResponse(JSONArray response) {
        new Thread(new DirectoryRecordParseTask(this, response)).start();
    }
}
