/*
 * Turns the excellent-course list response into fragment state. On success it clears courses for a
 * refresh (loadMore false) or keeps them for a next page, appends the parsed ExcellentCourse items
 * and notifies the adapter. It then shows either the empty or the content state. On failure it
 * toasts a timeout or offline message and shows the error state. Either path ends with loadMore
 * cleared and onRefreshComplete called.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.ExcellentCourse;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

/*
 * 优质课程 - 响应监听
 */
class ExcellentCourseResponseListener implements JsonArrayListener {
    final ExcellentCourseFragment fragment;

    ExcellentCourseResponseListener(ExcellentCourseFragment excellentCourseFragment) {
        this.fragment = excellentCourseFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 提示请求失败
        if(NetworkUtils.isNetworkAvailable(fragment.getActivity())){
            // Network status picks the message: timeout when online, no-network when offline.
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }else {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.no_net),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
        }
        fragment.loadingLayout.showError();
        // 恢复标记,结束刷新
        fragment.loadMore = false;
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray result) {
        // 清空老数据
        if (!fragment.loadMore) {
            fragment.courses.clear();
        }

        // 1,绑定课程
        Type type = new ExcellentCourseTypeToken(this).getType();
        ArrayList<ExcellentCourse> list = new Gson().fromJson(result.toString(), type);
        fragment.courses.addAll(list);
        // 通知适配器
        fragment.adapter.notifyDataSetChanged();

        // 刷新列表 - 显示对应的类型
        if (fragment.courses.size() == 0 && !fragment.loadMore) {
            // Empty is shown only when a refresh yields nothing; an empty next page leaves the
            // earlier content showing.
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }

        // Cleared after the check above, so a later response counts as a refresh unless the
        // fragment sets the flag again.
        fragment.loadMore = false;
        fragment.listView.onRefreshComplete();
    }
}
