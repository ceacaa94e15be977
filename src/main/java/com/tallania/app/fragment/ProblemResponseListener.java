/*
 * Receives the problem query result as a JSON array and updates paperTests, its adapter, the
 * loading layout and the refresh list. The loadingMore flag decides whether results replace or
 * extend the list. Both callbacks reset it and complete the refresh.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.PaperTest;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class ProblemResponseListener implements JsonArrayListener {
    final MassiveProblemFragment fragment;

    ProblemResponseListener(MassiveProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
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
        fragment.loadingMore = false;
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray response) {
        if (!fragment.loadingMore) {
            // On a fresh load the list is cleared and the adapter told at once, so the adapter's
            // count matches the now empty list while parsing runs.
            fragment.paperTests.clear();
            fragment.paperAdapter.notifyDataSetChanged();
        }
        //解析返回结果
        Gson gson = new Gson();
        //注意：下面的一行写法就可解析成集合
        ArrayList<PaperTest> test = gson.fromJson(response.toString(), new ProblemTypeToken(this).getType());
        fragment.paperTests.addAll(test);
        // The adapter is notified again only when there are rows; for a fresh load with no
        // results, the earlier notify already covered the clear.
        if (fragment.paperTests.size() != 0) {
            fragment.paperAdapter.notifyDataSetChanged();
        }
        // The empty view shows only for a fresh load with zero problems; loading more with 0 new
        // items keeps the content view.
        if (fragment.paperTests.size() == 0 && !fragment.loadingMore) {
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }
        fragment.loadingMore = false;
        fragment.listView.onRefreshComplete();
    }
}
