/*
 * Handles the live-course collection response. On success it clears courses unless loadMore is
 * set, appends the parsed LiveOnlineCourse entries and notifies the adapter. It then hides the
 * loading layout if it is visible, and finally chooses the layout's empty or content state. On
 * failure it toasts a timeout or offline message and shows the error state. Both paths reset
 * loadMore and stop the refresh indicator.
 */
package com.tallania.app.fragment;

import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.LiveOnlineCourse;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

/*
 * 在线直播收藏 - 响应监听
 */
class LiveOnlineCollectionResponseListener implements JsonArrayListener {
    final LiveOnlineCollectionFragment fragment;

    LiveOnlineCollectionResponseListener(LiveOnlineCollectionFragment liveOnlineCollectionFragment) {
        this.fragment = liveOnlineCollectionFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 加载失败,显示提示
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity())){
            // When online, the request is treated as timed out; when offline, the no-network text
            // is shown.
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }
        fragment.loadingLayout.showError();
        // 恢复标记,停止刷新指示器
        fragment.loadMore = false;
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray result) {
        // 清空老数据
        if (!fragment.loadMore) {
            // A refresh drops the earlier pages, while a load-more keeps them and appends the new
            // entries.
            fragment.courses.clear();
        }
        // 1,解析json集合
        Type type = new LiveOnlineCollectionTypeToken(this).getType();
        Gson gson = new Gson();
        ArrayList<LiveOnlineCourse> list = gson.fromJson(result.toString(), type);
        // 2,将数据添加到集合,刷新适配器
        fragment.courses.addAll(list);
        fragment.adapter.notifyDataSetChanged();

        // 是否隐藏提示
        if(fragment.loadingLayout.getVisibility() == View.VISIBLE){
            fragment.loadingLayout.setVisibility(View.GONE);
        }

        // 判断数据为非空,是否要显示提示信息
        if (fragment.courses.size() == 0 && !fragment.loadMore) {
            // For example, a refresh returning [] shows the empty state, while a load-more
            // returning [] keeps the content state because loadMore is still true at this check.
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }
        // 关闭刷新指示器
        fragment.loadMore = false;
        fragment.listView.onRefreshComplete();
    }
}
