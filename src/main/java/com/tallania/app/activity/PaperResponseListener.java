/*
 * Applies the paper-list request result to PaperCenterActivity: it fills or extends the papers
 * list, refreshes the adapter, and switches the loading layout to content, empty or error. Both
 * callbacks clear isLoadingMore and end the list's refresh animation, whatever the outcome.
 */
package com.tallania.app.activity;

import android.util.Log;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.CombinationPaper;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 获取到数据后的处理操作
 */
class PaperResponseListener implements JsonArrayListener {
    final PaperCenterActivity activity;

    PaperResponseListener( PaperCenterActivity paperCenterActivity) {
        this.activity = paperCenterActivity;
    }

    @Override
    public void onErrorResponse( VolleyError error) {

        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources()
                            .getString(R.string.request_timeout),
                    Gravity.CENTER,
                    0, 0, activity);
        }
        else {
            ToastUtils.showToast(activity.getResources()
                            .getString(R.string.no_net),
                    Gravity.CENTER,
                    0, 0, activity);
        }

        // The error state replaces the list on screen even during a load-more.
        activity.loadingLayout.showError();
        activity.isLoadingMore = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onResponse( JSONArray response) {
        Log.e("", "response" + response.toString());

        // Without load-more the old papers are cleared, so this response replaces them instead of
        // duplicating them on refresh.
        if (!activity.isLoadingMore) {
            activity.papers.clear();
        }

        Gson gson = new Gson();
        // PaperTypeToken supplies the generic List<CombinationPaper> type Gson needs to parse each
        // array element as a paper.
        ArrayList<CombinationPaper> papers = gson.fromJson(response.toString(),
                new PaperTypeToken(PaperResponseListener.this).getType());
        activity.papers.addAll(papers);

        // 通知适配器数据已变化
        activity.adapter.notifyDataSetChanged();

        // Empty is shown only when a first page returns nothing; a load-more returning 0 papers on
        // top of 20 keeps showing the 20.
        if (activity.papers.size() == 0 && !activity.isLoadingMore) {
            activity.loadingLayout.showEmpty();
        }
        else {
            activity.loadingLayout.showContent();
        }
        activity.isLoadingMore = false;
        activity.listView.onRefreshComplete();
    }
}
