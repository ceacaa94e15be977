/*
 * Applies the school-list response to the fragment. Success replaces the shared list, notifies the
 * adapter, and picks the empty or content state by size. Failure shows a toast that separates a
 * timeout from having no network, then switches to the error state, whose retry reloads.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.NetSchool;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;

/*
 * 网上学校列表 - 响应监听
 */
class NetSchoolResponseListener implements JsonArrayListener {
    final NetSchoolFragment fragment;

    NetSchoolResponseListener(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // If a network is available, the failure is reported as a timeout; otherwise as no
        // network.
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }
        fragment.loadingLayout.showError();
    }

    @Override
    public void onResponse(JSONArray result) {
        fragment.schools.clear();
        // A generic List type is erased at runtime, so the type token is how Gson learns the
        // elements are NetSchool.
        List<NetSchool> list = new Gson().fromJson(result.toString(), new NetSchoolTypeToken().getType());
        fragment.schools.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // For example, an empty array "[]" leaves the list empty and shows the empty state.
        if (fragment.schools.size() == 0) {
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }
    }
}
