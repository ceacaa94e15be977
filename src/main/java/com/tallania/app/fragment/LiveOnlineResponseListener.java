/*
 * Processes the live-course list response for the fragment, driven by its loadingMore flag. On
 * success it clears courses for a refresh and appends the parsed page. It then notifies the
 * adapter and shows empty only if a refresh produced no courses, otherwise content. On failure it
 * toasts a timeout or offline message and shows the error state. Both paths reset loadingMore and
 * call onRefreshComplete, so the next response counts as a refresh unless the flag is set again.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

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
 * 在线直播列表 - 响应监听
 */
class LiveOnlineResponseListener implements JsonArrayListener {
     final LiveOnlineFragment fragment;

    LiveOnlineResponseListener(LiveOnlineFragment liveOnlineFragmen) {
        this.fragment = liveOnlineFragmen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 1,响应失败,显示提示信息
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity())){
            // The toast text depends on connectivity: timeout when the network is up, no-network
            // when it is down.
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }
        fragment.loadingLayout.showError();
        // 2,刷新状态 - 结束刷新
        fragment.loadingMore = false;
        fragment.listView.onRefreshComplete();// 关闭刷新指示器
    }

    @Override
    public void onResponse(JSONArray result) {
        // 1,处理数据:清空老数据
        if (!fragment.loadingMore) {// 非加载更多 -> 刷新
            fragment.courses.clear();
        }
        // 2,解析数据 - 转换为JavaBean集合,并设置给适配器
        Type type = new LiveOnlineTypeToken(this).getType();// 参照反序列化:直播列表
        // Gson returns an ArrayList for the List type, and an empty JSON array adds nothing.
        ArrayList<LiveOnlineCourse> list = new Gson().fromJson(result.toString(), type);

        //3,list 添加某一页的数据结果集合
        fragment.courses.addAll(list);
        //4,通知适配器
        fragment.adapter.notifyDataSetChanged();
        //5,依据数据显示对应的提示
        if (fragment.courses.size() == 0 && !fragment.loadingMore) {
            // For example, a first page with 0 items shows empty, while a next page with 0 items,
            // after 20 are already shown, keeps the content.
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }

        //6,重置刷新状态
        fragment.loadingMore = false;
        fragment.listView.onRefreshComplete();//停止更新
    }
}
