/*
 * Receives the result of the live directory request. On error it tells the host activity to hide
 * the fragment; on success it starts a new thread running DirectoryLiveParseTask, so JSON parsing
 * happens off the UI thread.
 */
package com.tallania.app.fragment;

import com.android.volley.VolleyError;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.utils.JsonArrayListener;

import org.json.JSONArray;

class DirectoryLiveResponseListener implements JsonArrayListener {
    final DirectoryLiveFragment fragment;

    DirectoryLiveResponseListener(DirectoryLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((CourseDetailsActivity) fragment.getActivity()).onFragmentHidden(fragment);
    }

    @Override
    public void onResponse(JSONArray response) {
        new Thread(new DirectoryLiveParseTask(this, response)).start();
    }
}
