/*
 * Turns a combined search response into sections for CircleSearchActivity. The reply holds a
 * person object and a circle object, each with a type and a list. Each non-empty list becomes one
 * CircleSearchCommon section, with persons first, in a fresh results list. The loading layout then
 * shows the empty state when no section was added, or shows content and hands the sections to
 * resultAdapter.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.bean.CircleSearchAll;
import com.tallania.app.bean.CircleSearchCommon;
import com.tallania.app.utils.JsonResponseListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CircleSearchResponseListener implements JsonResponseListener {

    final CircleSearchActivity activity;

    CircleSearchResponseListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 搜索结果监听
     */
    @Override
    public void onSuccess(JSONObject response) {
        Gson gson = new Gson();
        // Making a new list for each response keeps earlier results from mixing in.
        activity.results = new ArrayList<>();

        // Both parts are read in one try block. A missing "personobj" therefore also skips the
        // circle part, while a missing "circleobj" keeps any person section already added.
        try {
            JSONObject person = response.getJSONObject("personobj");
            String type = person.getString("type");
            if (type.equals("person")) {
                ArrayList<CircleSearchAll> circleSearchPersons = gson.fromJson(person
                                .getJSONArray("personlist")
                                .toString(),
                                new PersonSearchResultTypeToken(this).getType());
                // An empty list adds no section, so a reply with two empty lists ends in the empty
                // state.
                if (!circleSearchPersons.isEmpty()) {
                    CircleSearchCommon bean1 = new CircleSearchCommon();
                    bean1.setType("person");
                    bean1.setCircleSearchAlls(circleSearchPersons);
                    activity.results.add(bean1);
                }
            }

            JSONObject circle = response.getJSONObject("circleobj");
            type = circle.getString("type");
            if (type.equals("circle")) {
                ArrayList<CircleSearchAll> circleSearchCircles = gson.fromJson(circle
                                .getJSONArray("circlelist")
                                .toString(),
                                new CircleSearchResultTypeToken(this).getType());
                if (!circleSearchCircles.isEmpty()) {
                    CircleSearchCommon bean2 = new CircleSearchCommon();
                    bean2.setType("circle");
                    bean2.setCircleSearchAlls(circleSearchCircles);
                    activity.results.add(bean2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even after a JSON error and shows whatever sections were parsed before it.
        if (activity.results.isEmpty()) {
            activity.loadingLayout.showEmpty();
        } else {
            activity.loadingLayout.showContent();
            activity.resultAdapter.setResults(activity.results);
        }
    }

    /**
     * 搜索错误监听
     */
    @Override
    public void onError(VolleyError error) {
        // Only the error view changes; results and the adapter keep their previous contents.
        activity.loadingLayout.showError();
    }
}
