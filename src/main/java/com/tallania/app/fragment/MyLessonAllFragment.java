/*
 * Shows the lesson orders for the UserCode stored in preferences in a pull-to-refresh list, loaded
 * page by page over HTTP. onActivityCreated, pull-down and pull-up all call requestLessons.
 * requestLessons builds the URL for the GetAllview_userorderitemList endpoint and hands the
 * response to MyLessonAllResponseListener. Pull-up sets loadingMore and advances the page; while
 * loadingMore is false each request restarts at page 1. The request tag "AllLesson" lets onDestroy
 * cancel anything still in flight.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tallania.app.R;
import com.tallania.app.adpater.MyLessonOrderAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.MyLessonOrder;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class MyLessonAllFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener2 {

    PullToRefreshListView lessonListView;

    MyLessonOrderAdapter lessonAdapter;

    LoadingLayout loadingLayout;

    ArrayList<MyLessonOrder> lessons = new ArrayList<MyLessonOrder>();

    /**
     * 1-based page number sent as pageindex.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_lesson_all, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        lessonListView = (PullToRefreshListView) view.findViewById(R.id.video_listview);
        lessonAdapter = new MyLessonOrderAdapter(getActivity());
        lessonListView.setAdapter(lessonAdapter);
        lessonListView.setOnRefreshListener(this);
        // BOTH allows pulls in both directions, delivered to the two OnRefreshListener2 callbacks
        // on this fragment.
        lessonListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = lessonListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));// 刷新时
        startLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = lessonListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));// 刷新时
        endLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));// 上拉达到一定距离时，显示的提示

        lessonListView.setOnItemClickListener(this);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
        loadingLayout.setRetryListener(new MyLessonAllReloadListener(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading overlay is shown before the first request goes out.
        loadingLayout.showLoading();
        requestLessons();
    }

    final void requestLessons() {
        // Without a pending pull-up the list restarts at the first page.
        if (!loadingMore) {
            pageIndex = 1;
        }
        String urlPrefix = "http://www.lessons.example/";
        // UserCode defaults to an empty string, so with nothing stored the URL ends in
        // "UserCode=&pageindex=1".
        HttpUtils2.get(urlPrefix
                + String.format("api/app/home/GetAllview_userorderitemList?UserCode=%1$s&pageindex=%2$s", PreferenceUtils.get(getContext(), "UserCode", "").toString(),
                pageIndex), new MyLessonAllResponseListener(this), "AllLesson");
    }

    /**
     * Set only by pull-up; while true, requestLessons keeps the advanced pageIndex.
     */
    boolean loadingMore = false;

    // pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadingMore = true;
        // Advanced before the request, so after page 1 the next pull-up asks for page 2.
        pageIndex++;
        requestLessons();
    }

    // pull down: reload the list
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts at page 1 only while loadingMore is false; if it is still true, the current
        // pageIndex is requested again.
        requestLessons();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        // Cancels pending requests under this fragment's tag before the base class tears down.
        mApplication.getInstance().cancelAll("AllLesson");
        super.onDestroy();
    }
}
