/*
 * Handles the reply to the details list request. It fills the activity's details list and switches
 * between the loading, failure, empty and list views. On a fresh load the list is replaced; while
 * isLoadingMore is set, the new page is appended instead. Both the success and error paths clear
 * isLoadingMore and end the pull-to-refresh, so the next request starts from a known state.
 */
package com.tallania.app.activity;

import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.PaperTestDetails;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class PaperCenterDetailsLoadCallback implements JsonArrayListener {
    final PaperCenterDetailsActivity activity;

    PaperCenterDetailsLoadCallback(PaperCenterDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A connection being present means the server did not answer in time, so the timeout
        // message is shown; otherwise the no-network message is shown.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, activity);
        } else {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER,
                    0, 0, activity);
        }
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.setVisibility(View.GONE);
        }
        activity.failureView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.GONE);
        activity.isLoadingMore = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        // A fresh load replaces the rows, while a load-more keeps them: for example, 20 rows shown
        // plus 10 fetched gives 30.
        if (!activity.isLoadingMore) {
            activity.details.clear();
        }
        Gson gson = new Gson();
        ArrayList<PaperTestDetails> list = gson.fromJson(jsonArray.toString(), new PaperCenterDetailsTypeToken(this).getType());
        activity.details.addAll(list);
        activity.adapter.notifyDataSetChanged();
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.setVisibility(View.GONE);
        }
        // The empty view appears only when a fresh load returns nothing; an empty extra page keeps
        // the existing list visible.
        if (activity.details.size() == 0 && !activity.isLoadingMore) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.failureView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
            activity.failureView.setVisibility(View.GONE);
        }
        activity.isLoadingMore = false;
        activity.listView.onRefreshComplete();
    }
}
