/*
 * Handles the collected teaching resources request. A first-page load replaces the list, while a
 * load-more appends to it. The loading layout then shows empty, content or error. Both callbacks
 * reset loadingMore and end the list's refresh animation, so the next pull or page can start.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.TeachingResource;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.Collections;

import org.json.JSONArray;

/*
 * 教学资源收藏 - 响应监听
 */
class TeachingResourceCollectionResponseListener implements JsonArrayListener {
    final TeachingResourceCollectionFragment fragment;

    TeachingResourceCollectionResponseListener(TeachingResourceCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 提示请求失败
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }
        // The error view is shown whether the failed request was a first page or a further page.
        fragment.loadingLayout.showError();
        // 恢复标记,结束刷新
        fragment.loadingMore = false;
        fragment.videoListView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray result) {
        // 清空老数据
        if (!fragment.loadingMore) {
            fragment.resources.clear();
        }
        // Gson maps the array straight to TeachingResource objects; an empty array adds nothing.
        TeachingResource[] list = new Gson().fromJson(result.toString(), TeachingResource[].class);
        Collections.addAll(fragment.resources, list);
        fragment.resourceAdapter.notifyDataSetChanged();

        // The empty view appears only for a first page with no rows. For example, with 10 rows
        // shown, a further page returning [] leaves 10 rows and the content view stays.
        if (fragment.resources.size() == 0 && !fragment.loadingMore) {
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }

        fragment.loadingMore = false;
        fragment.videoListView.onRefreshComplete();
    }
}
