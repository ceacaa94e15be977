/*
 * Receives the pending-payment lessons result as a JSON array, logs it, and updates the fragment's
 * lessons, adapter, loading layout and refresh list. The loadingMore flag decides whether results
 * replace or extend the list. Both callbacks reset that flag and complete the refresh.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.MyLessonOrder;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class MyLessonPendingResponseListener implements JsonArrayListener {
    final MyLessonPendingPayedFragment fragment;

    MyLessonPendingResponseListener(MyLessonPendingPayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs the Volley error text before choosing the toast.
        LogUtils.log("error----",error.toString());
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
        fragment.lessonListView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray response) {
        // Logs the raw array text before parsing.
        LogUtils.log("response----",response.toString());
        if (!fragment.loadingMore) {
            // A fresh load clears old orders; loading more appends after them.
            fragment.lessons.clear();
        }
        //解析返回结果
        Gson gson = new Gson();
        //注意：下面的一行写法就可解析成集合
        ArrayList<MyLessonOrder> lessonOrders = gson.fromJson(response.toString(), new MyLessonPendingTypeToken(this).getType());
        fragment.lessons.addAll(lessonOrders);
        // The adapter receives the whole accumulated list through setOrders instead of a
        // notifyDataSetChanged call.
        fragment.lessonAdapter.setOrders(fragment.lessons);
        // The empty view appears only for a fresh load with no orders, e.g. 10 loaded plus 0 more
        // still shows content.
        if (fragment.lessons.size() == 0 && !fragment.loadingMore) {
            fragment.loadingLayout.showEmpty();
        } else {
            fragment.loadingLayout.showContent();
        }
        fragment.loadingMore = false;
        fragment.lessonListView.onRefreshComplete();
    }
}
