/*
 * Receives the results of a remote circle search for CircleSearchCircleActivity. On success the
 * parsed circles go into the activity's shared circles list, which resultAdapter displays, and the
 * loading layout shows either content or the empty state. On failure the pull-to-refresh is ended
 * and the error view is shown. A toast then says whether the request timed out or there is no
 * network.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class CircleSearchCircleLoadListener implements JsonArrayListener {

    final CircleSearchCircleActivity activity;

    CircleSearchCircleLoadListener(CircleSearchCircleActivity activity) {
        this.activity = activity;
    }

    /**
     * 搜索失败监听
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Ending the refresh first stops the list's refresh indicator on failure as well as on
        // success.
        this.activity.resultListView.onRefreshComplete();
        this.activity.loadingLayout.showError();
        // Current connectivity picks the message: a live network means the request timed out,
        // otherwise there is no network.
        if (NetworkUtils.isNetworkAvailable(mApplication
                .getInstance())) {
            ToastUtils.showToast(
                    mApplication.getInstance().getString(R.string.request_timeout),
                    Gravity.CENTER,
                    0,
                    0,
                    mApplication.getInstance());
        } else {
            ToastUtils.showToast(mApplication.getInstance().getString(R.string.no_net),
                    Gravity.CENTER,
                    0,
                    0,
                    mApplication.getInstance());
        }
    }

    /**
     * 搜索成功监听
     */
    @Override
    public void onResponse(JSONArray response) {
        // When loadingMore is false this is a new search, so old results are dropped; when it is
        // true, the new items are appended to what is shown.
        if (!activity.loadingMore) {
            activity.circles.clear();
        }

        ArrayList<Circle> items = new Gson().fromJson(response.toString(),
                new CircleSearchCircleListTypeToken(this).getType());
        activity.circles.addAll(items);
        activity.resultAdapter.notifyDataSetChanged();
        activity.resultListView.onRefreshComplete();

        // The check covers the combined list, so a load-more that returns nothing still shows
        // content if earlier results exist.
        if (!activity.circles.isEmpty()) {
            activity.loadingLayout.showContent();
        } else {
            activity.loadingLayout.showEmpty();
        }
        // Resetting the flag here makes the next response replace the list unless load-more sets
        // it again.
        activity.loadingMore = false;
    }
}
