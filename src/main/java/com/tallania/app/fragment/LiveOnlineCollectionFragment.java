/*
 * Shows the user's collected live courses in a pull-to-refresh list, paging through
 * GetCollectByType with typeStr 1. Activity creation and both pull directions call loadData, which
 * builds the request from page and the stored UserCode and passes the response to a listener given
 * this fragment. Tapping a course that has a live session opens the live details screen for a
 * result. When that screen reports the collection cancelled, the tapped course is removed from the
 * list the adapter draws from.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tallania.app.R;
import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.adpater.LiveCourseAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.LiveOnlineCourse;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class LiveOnlineCollectionFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener2 {

    PullToRefreshListView listView;
    LiveCourseAdapter adapter;
    /**
     * Last tapped row, set even when the toast path runs; removed on an isCancel result.
     */
    private LiveOnlineCourse selectedCourse;
    LoadingLayout loadingLayout;
    ArrayList<LiveOnlineCourse> courses = new ArrayList<LiveOnlineCourse>();
    /**
     * While false, loadData resets page to 1; pull-up sets it before advancing page.
     */
    boolean loadMore = false;
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater infalr, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = infalr.inflate(R.layout.collection_fragment_layout, container, false);
        initViews(viewRoot);
        return viewRoot;
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.video_listview);
        // BOTH allows refresh from the top and paging from the bottom; the two proxies below set
        // the header and footer labels separately.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLayout = listView.getLoadingLayoutProxy(true, false);
        startLayout.setPullLabel(getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
        startLayout.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
        startLayout.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
        ILoadingLayout endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
        endLayout.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
        endLayout.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));
        adapter = new LiveCourseAdapter(courses, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
        loadingLayout.setRetryListener(new LiveOnlineCollectionRefreshListener(this));
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The loading layout is made visible directly before the first request; this fragment does
        // not reload on resume.
        loadingLayout.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long arg3) {
        selectedCourse = (LiveOnlineCourse) parent.getItemAtPosition(pos);
        // A null directCode means there is no session to open: a centred toast is shown and
        // nothing is launched.
        if (selectedCourse.getDirectCode() == null) {
            ToastUtils.showToast(getActivity().getResources().getString(R.string.not_in_class_time),
                    Gravity.CENTER, 0, 0, getActivity());
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLive", true);
            // The task code goes out as videoCode and directCode is passed separately; the order
            // count is sent as studyNumber.
            bundle.putString("videoCode", selectedCourse.getDirectTaskCode());
            bundle.putString("directCode", selectedCourse.getDirectCode());
            bundle.putString("userCode", selectedCourse.getUserCode());
            bundle.putString("videoName", selectedCourse.getDirectTaskName());
            bundle.putString("coverPic", selectedCourse.getCoverPic());
            bundle.putDouble("price", selectedCourse.getPrice());
            bundle.putString("studyNumber", String.valueOf(selectedCourse.getOrderNum()));
            bundle.putString("videoAbstruct", selectedCourse.getAbstruct());
            bundle.putBoolean("isCollection", true);
            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
            intent.putExtras(bundle);
            // Request code 19 ties this launch to the isCancel check in onActivityResult.
            startActivityForResult(intent, 19);

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMore = true;
        page++;
        // Each pull-up adds one page, so after one pull-up from page 1 the request asks for page
        // 2.
        loadData();
    }

    final void loadData() {
        // Example: page 1 gives GetCollectByType?typeStr=1&pageindex=1&userCode= followed by the
        // stored UserCode, or by nothing if none is stored.
        if (!loadMore) page = 1;

        LogUtils.log("lslsls", "liveColl=http://api.learning.example/" + String.format("api/app/home/GetCollectByType?typeStr=%1$s&pageindex=%2$s&userCode=%3$s", 1, page, PreferenceUtils.getString(getContext(), "UserCode", "")));
        // The tag LiveOn_collection lets onDestroy cancel pending requests.
        HttpUtils2.get("http://api.learning.example/" + String.format("api/app/home/GetCollectByType?typeStr=%1$s&pageindex=%2$s&userCode=%3$s", 1, page, PreferenceUtils.getString(getContext(), "UserCode", "")),
                new LiveOnlineCollectionResponseListener(this), "LiveOn_collection");
    }

    @Override
    public void onDestroy() {
        mApplication.getInstance().cancelAll("LiveOn_collection");
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // super.onActivityResult runs only for RESULT_OK.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 19:
                        boolean isCancel = data.getBooleanExtra("isCancel", false);
                        // Removal needs an isCancel result, a non-empty list and a built adapter;
                        // remove matches by equals and does nothing if the course is already gone.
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

}
