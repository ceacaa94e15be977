/*
 * Receives the results of a remote person search for CircleSearchPersonActivity. On success the
 * parsed users replace the shared users list, or are appended to it when isLoadMore is set. The
 * adapter is then refreshed and the loading layout shows content or the empty state. On failure
 * the refresh is ended, the error view is shown, and a toast picks a timeout or a no-network
 * message based on current connectivity.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class CircleSearchPersonLoadListener implements JsonArrayListener {

    final CircleSearchPersonActivity csActivity;

    CircleSearchPersonLoadListener(CircleSearchPersonActivity csActivity) {
        this.csActivity = csActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.csActivity.listView.onRefreshComplete();
        this.csActivity.loadingLayout.showError();
        // The activity itself serves as the Context for both the connectivity check and the toast.
        if (NetworkUtils.isNetworkAvailable(this.csActivity)) {
            ToastUtils.showToast(
                    this.csActivity.getResources().getString(R.string.request_timeout),
                    Gravity.CENTER,
                    0,
                    0,
                    this.csActivity);
        } else {
            ToastUtils.showToast(this.csActivity.getResources().getString(R.string.no_net),
                    Gravity.CENTER,
                    0,
                    0,
                    this.csActivity);
        }
    }

    /**
     * 搜索成功监听
     */
    @Override
    public void onResponse(JSONArray response) {
        // isLoadMore is only read here and is not cleared, so whatever sets it decides whether the
        // following responses append.
        if (!this.csActivity.isLoadMore) {
            this.csActivity.users.clear();
        }

        ArrayList<User> items = new Gson().fromJson(response.toString(),
                new PersonListTypeToken(this).getType());
        this.csActivity.users.addAll(items);
        this.csActivity.adapter.notifyDataSetChanged();
        this.csActivity.listView.onRefreshComplete();

        // The check covers the combined list, so an empty load-more page still shows content when
        // earlier users are present.
        if (!this.csActivity.users.isEmpty()) {
            this.csActivity.loadingLayout.showContent();
        } else {
            this.csActivity.loadingLayout.showEmpty();
        }
    }
}
