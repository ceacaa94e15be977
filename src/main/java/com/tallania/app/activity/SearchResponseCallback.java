/*
 * Volley array callback for a search request. The reply is a JSON array of items, each with a type
 * string and a content value. Each item of a known type becomes a Search entry holding a numeric
 * type code and the matching bean, and is appended to the activity's searchResults before the
 * result list is refreshed. The activity's isLoadingMore flag decides whether results are replaced
 * or extended. Both the success and the error path end by clearing that flag and completing the
 * list's refresh. On error, the failure layout is shown and the empty-result layout and the list
 * are hidden.
 */
package com.tallania.app.activity;

import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.ExcellentCourse;
import com.tallania.app.bean.LiveOnlineCourse;
import com.tallania.app.bean.MySearch;
import com.tallania.app.bean.Paper;
import com.tallania.app.bean.PaperTest;
import com.tallania.app.bean.Search;
import com.tallania.app.bean.TeachingResource;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 搜索返回监听
 */
class SearchResponseCallback implements JsonArrayListener {
    final SearchActivity activity;

    SearchResponseCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The toast tells a failed or timed-out request apart from having no network at all; both
        // end in the same failure layout.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            ToastUtils.showToast(this.activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, this.activity);
        } else {
            ToastUtils.showToast(this.activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, this.activity);
        }
        if (this.activity.loadingLayout.getVisibility() == View.VISIBLE) {
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
        this.activity.requestFailureLayout.setVisibility(View.VISIBLE);
        this.activity.searchNothingLayout.setVisibility(View.GONE);
        this.activity.resultListView.setVisibility(View.GONE);
        this.activity.isLoadingMore = false;
        // Reset here as on success, so a failed request leaves neither the list refreshing nor the
        // activity in load-more mode.
        this.activity.resultListView.onRefreshComplete();
    }

    @Override
    public void onResponse(JSONArray jSONArray) {
        LogUtils.log("response", jSONArray.toString());
        // A fresh search replaces the results; a load-more request keeps them and appends the new
        // page.
        if (!this.activity.isLoadingMore) {
            this.activity.searchResults.clear();
        }
        Gson gson = new Gson();
        // Gson parses the array's JSON text into MySearch items; each item's content is only
        // turned into a bean once its type is known.
        ArrayList<MySearch> list = (ArrayList) gson.fromJson(jSONArray.toString(), new MySearchListTypeToken(this).getType());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MySearch mySearch = list.get(i);
            // Type codes: "live" 0, "record" 1, "paper" 2, "paper_test" 3, "resource" 4. An item
            // with any other type string is skipped without notice.
            if (mySearch.getType().equals("live")) {
                Search search = new Search();
                search.setType(0);
                // content is written back to JSON and parsed again with this item's bean type; for
                // example, a "live" item's content becomes a LiveOnlineCourse.
                LiveOnlineCourse liveOnlineCourse = (LiveOnlineCourse) gson.fromJson(gson.toJson(mySearch.getContent()), new LiveOnlineCourseTypeToken(this).getType());
                search.setLiveOnlineCourse(liveOnlineCourse);
                this.activity.searchResults.add(search);
            } else if (mySearch.getType().equals("record")) {
                Search search2 = new Search();
                search2.setType(1);
                ExcellentCourse excellentCourse = (ExcellentCourse) gson.fromJson(gson.toJson(mySearch.getContent()), new ExcellentCourseTypeToken(this).getType());
                search2.setExcellentCourse(excellentCourse);
                this.activity.searchResults.add(search2);
            } else if (mySearch.getType().equals("paper")) {
                Search search3 = new Search();
                search3.setType(2);
                Paper paper = (Paper) gson.fromJson(gson.toJson(mySearch.getContent()), new PaperTypeToken2(this).getType());
                search3.setPaper(paper);
                this.activity.searchResults.add(search3);
            } else if (mySearch.getType().equals("paper_test")) {
                Search search4 = new Search();
                search4.setType(3);
                PaperTest paperTest = (PaperTest) gson.fromJson(gson.toJson(mySearch.getContent()), new PaperTestTypeToken(this).getType());
                search4.setPaperTest(paperTest);
                this.activity.searchResults.add(search4);
            } else if (mySearch.getType().equals("resource")) {
                Search search5 = new Search();
                search5.setType(4);
                TeachingResource teachingResource = (TeachingResource) gson.fromJson(gson.toJson(mySearch.getContent()), new TeachingResourceTypeToken(this).getType());
                search5.setTeachingResource(teachingResource);
                this.activity.searchResults.add(search5);
            }
        }
        // The adapter is notified before the layouts are chosen, whether or not any entries were
        // added.
        this.activity.resultAdapter.notifyDataSetChanged();
        if (this.activity.loadingLayout.getVisibility() == View.VISIBLE) {
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
        // The empty-result layout appears only for an empty first page. For example, a load-more
        // reply with 0 new items after 20 earlier results leaves size at 20, so the list stays
        // shown; an empty load-more reply with no earlier results also keeps the list.
        if (this.activity.searchResults.size() == 0 && !this.activity.isLoadingMore) {
            this.activity.searchNothingLayout.setVisibility(View.VISIBLE);
            this.activity.requestFailureLayout.setVisibility(View.GONE);
            this.activity.resultListView.setVisibility(View.GONE);
        } else {
            this.activity.resultListView.setVisibility(View.VISIBLE);
            this.activity.searchNothingLayout.setVisibility(View.GONE);
            this.activity.requestFailureLayout.setVisibility(View.GONE);
        }
        this.activity.isLoadingMore = false;
        this.activity.resultListView.onRefreshComplete();
    }
}
