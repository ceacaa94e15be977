/*
 * Shows the user's collected recorded courses in a pull-to-refresh list, paging through
 * GetCollectByType with typeStr 0. Pull-down, pull-up, activity creation and every resume all call
 * loadData, which builds the request from page and the stored UserCode. The response goes to a
 * listener that is given this fragment. The adapter draws from the courses list itself. Tapping a
 * row opens the record details screen for a result, and when that screen reports the collection
 * cancelled, the tapped course is removed from the list.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsRecordActivity;
import com.tallania.app.adpater.ExcellentCourseAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.ExcellentCourse;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class ExcellentCourseCollectionFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener2 {

    PullToRefreshListView listView;
    ExcellentCourseAdapter adapter;
    LoadingLayout loadingLayout;
    /**
     * The adapter is built on this very list, so removing an item here and calling
     * notifyDataSetChanged updates the rows.
     */
    ArrayList<ExcellentCourse> courses = new ArrayList<ExcellentCourse>();
    /**
     * While false, loadData resets page to 1; pull-up sets it to true before advancing page, so
     * the next page is requested instead.
     */
    boolean loadMore = false;
    /**
     * Row tapped last; onActivityResult removes it when the details screen returns isCancel.
     */
    private ExcellentCourse selectedCourse;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater infalr, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = infalr.inflate(R.layout.collection_fragment_layout, container, false);
        initViews(viewRoot);
        return viewRoot;
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.video_listview);
        // BOTH enables pull-down refresh and pull-up paging; the proxy for (true, false) labels
        // the header and the one for (false, true) labels the footer.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLayout = listView.getLoadingLayoutProxy(true, false);
        startLayout.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
        startLayout.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
        startLayout.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
        ILoadingLayout endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
        endLayout.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
        endLayout.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));
        adapter = new ExcellentCourseAdapter(courses, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
        loadingLayout.setRetryListener(new ExcellentCourseCollectionRefreshListener(this));
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The loading state is shown before the first request; onResume, which follows, requests
        // again.
        loadingLayout.showLoading();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long arg3) {
        selectedCourse = (ExcellentCourse) parent.getItemAtPosition(pos);
        // The click count is raised locally first, so the details screen receives the incremented
        // number as studyNumber.
        selectedCourse.setClickNum(selectedCourse.getClickNum() + 1);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", false);
        bundle.putString("videoCode", selectedCourse.getVideoSpecialCode());
        bundle.putString("userCode", selectedCourse.getUserCode());
        // Falls back to the plain video name when the special name is null or empty.
        bundle.putString("videoName", TextUtils.isEmpty(selectedCourse.getVideoSpecialName()) ? selectedCourse.getVideoName() : selectedCourse.getVideoSpecialName());
        bundle.putString("coverPic", selectedCourse.getSpecialCoverPic());
        bundle.putDouble("price", selectedCourse.getSellPrice());
        bundle.putString("studyNumber", String.valueOf(selectedCourse.getClickNum()));
        bundle.putString("videoAbstruct", selectedCourse.getVideoAbstruct());
        bundle.putBoolean("isCollection", true);
        Intent intent = new Intent(getActivity(), CourseDetailsRecordActivity.class);
        intent.putExtras(bundle);
        // Request code 19 is what onActivityResult matches to detect an un-collect on the details
        // screen.
        startActivityForResult(intent, 19);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMore = true;
        // Each pull-up advances one page, so two pull-ups from page 1 request page 3.
        page++;
        loadData();
    }

    final void loadData() {
        if (!loadMore) page = 1;
        // For example, page 2 gives api/app/home/GetCollectByType?typeStr=0&pageindex=2&userCode=
        // followed by the stored UserCode, or by nothing if none is stored.
        LogUtils.log("lslsls", "collection==" + String.format("api/app/home/GetCollectByType?typeStr=%1$s&pageindex=%2$s&userCode=%3$s", 0, page, PreferenceUtils.getString(getContext(), "UserCode", "")));

        // The tag Record_collection is the one onDestroy cancels, so pending requests are dropped
        // with the fragment.
        HttpUtils2.get("http://api.learning.example/" + String.format("api/app/home/GetCollectByType?typeStr=%1$s&pageindex=%2$s&userCode=%3$s", 0, page, PreferenceUtils.getString(getContext(), "UserCode", "")),
                new ExcellentCourseCollectionResponseListener(this), "Record_collection");
    }

    @Override
    public void onDestroy() {
        mApplication.getInstance().cancelAll("Record_collection");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Activity activity = getActivity();
        // super.onActivityResult is reached only for RESULT_OK; cancelled and other results return
        // without it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 19:
                        boolean isCancel = data.getBooleanExtra("isCancel", false);
                        // Acts only when the details screen returned isCancel true; remove matches
                        // by equals, and a course no longer in the list leaves it unchanged.
                        if (isCancel && !courses.isEmpty() && adapter != null) {
                            courses.remove(selectedCourse);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the details screen, so the list is
        // requested again with the current page; on first display this follows the request made in
        // onActivityCreated.
        loadData();
    }
}
