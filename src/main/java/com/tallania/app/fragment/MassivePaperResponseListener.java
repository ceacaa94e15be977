/*
 * Handles the paper-list response, a JSON object whose "rows" field holds the papers, and updates
 * the fragment's papers, adapter, loading layout and refresh list. isLoadingMore decides whether
 * results replace or extend the list. Every path, error or success, resets the flag and ends the
 * refresh.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.Paper;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class MassivePaperResponseListener implements JsonResponseListener {
    final MassivePaperFragment fragment;

    MassivePaperResponseListener(MassivePaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Network availability picks the toast: a timeout message when online and a no-network
        // message when offline. Then the error view is shown.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }
        fragment.loadingLayout.showError();
        fragment.isLoadingMore = false;
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (!fragment.isLoadingMore) {
            fragment.papers.clear();
        }
        //解析返回结果
        Gson gson = new Gson();
        try {
            // getString returns the rows array as JSON text for Gson. A missing "rows" key throws
            // JSONException, which the catch below handles.
            String paperInfo = response.getString("rows");//返回的数据为JSONArray，要注意
            ArrayList<Paper> records = gson.fromJson(paperInfo, new MassivePaperTypeToken(this).getType());
            fragment.papers.addAll(records);
            fragment.adapter.notifyDataSetChanged();
            // The empty view appears only on a fresh load with zero papers; a page of 0 while
            // loading more keeps the existing content visible.
            if (fragment.papers.size() == 0 && !fragment.isLoadingMore) {
                fragment.loadingLayout.showEmpty();
            } else {
                fragment.loadingLayout.showContent();
            }
            fragment.isLoadingMore = false;
            fragment.listView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.adapter.notifyDataSetChanged();
            fragment.loadingLayout.showError();
            fragment.isLoadingMore = false;
            fragment.listView.onRefreshComplete();
        }
    }
}
