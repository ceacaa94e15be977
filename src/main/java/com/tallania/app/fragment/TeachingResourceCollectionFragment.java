/*
 * Pull-to-refresh list of the signed-in user's collected teaching resources, paged from the
 * server. The first page loads in onActivityCreated. Pulling down reloads and pulling up asks for
 * the next page, both through loadResources, with responses going to
 * TeachingResourceCollectionResponseListener under the tag "Resource_collection", which onDestroy
 * cancels. A tap opens ResourcePreviewActivity, or the login screen when no one is signed in. A
 * preview result reporting that the collection was cancelled removes that item from the list.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.ResourcePreviewActivity;
import com.tallania.app.adpater.TeachingResourceAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.TeachingResource;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class TeachingResourceCollectionFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        OnRefreshListener2 {
    PullToRefreshListView videoListView;
    TeachingResourceAdapter resourceAdapter;
    ArrayList<TeachingResource> resources = new ArrayList<>();
    /**
     * Set to true by a pull-up; while it is true, loadResources keeps the incremented page instead
     * of resetting it to 1.
     */
    boolean loadingMore = false;
    /**
     * One-based page number sent as pageindex.
     */
    private int page = 1;
    /**
     * Stored on each tap so that onActivityResult knows which item to remove.
     */
    private TeachingResource selectedResource;
    LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_fragment_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        videoListView = (PullToRefreshListView) view.findViewById(R.id.video_listview);
        // BOTH enables the header pull for refresh and the footer pull for loading more; the two
        // label proxies below set the texts for each end separately.
        videoListView.setMode(Mode.BOTH);
        ILoadingLayout startLabels = videoListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getActivity().getResources().getString(
                R.string.pull_to_refresh_pull_label_c));
        startLabels.setRefreshingLabel(getActivity().getResources().getString(
                R.string.pull_to_refresh_refreshing_label_c));
        startLabels.setReleaseLabel(getActivity().getResources().getString(
                R.string.pull_to_refresh_release_label_c));
        ILoadingLayout endLabels = videoListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
        endLabels.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
        endLabels.setReleaseLabel(getActivity().getResources().getString(R.string.pull_up_to_load_release_c));
        resourceAdapter = new TeachingResourceAdapter(resources, getActivity());
        videoListView.setAdapter(resourceAdapter);
        videoListView.setOnItemClickListener(this);
        videoListView.setOnRefreshListener(this);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
        // The retry action of the loading layout goes to
        // TeachingResourceCollectionRefreshListener, which is given this fragment.
        loadingLayout.setRetryListener(new TeachingResourceCollectionRefreshListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadingLayout exists here because onCreateView has already run, and the loading state is
        // shown before the first request.
        loadingLayout.showLoading();
        loadResources();
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // A guest gets a toast and the login screen under request code 7; onActivityResult here
        // acts only on code 19.
        if (mApplication.getInstance().isLoggedIn() == false) {
            ToastUtils.showToast(getActivity().getResources().getString(
                            R.string.please_loginOn_before_start),
                    Gravity.CENTER, 0, 0, getActivity());
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 7);
        } else {
            selectedResource = (TeachingResource) l.getItemAtPosition(position);
            Bundle data = new Bundle();
            data.putString("resourceName", selectedResource.getResourceName());
            // The cover path is the site base address plus the decoded converted path, and
            // isCollection true tells the preview that the item comes from the collection list.
            data.putString("coverPath", "http://www.school-portal.example/"
                    + Uri.decode(selectedResource.getConvertedPath()));
            data.putString("courseCode", selectedResource.getCourseCode());
            data.putString("resourceCode", selectedResource.getResourceCode());
            data.putString("resourcePath", selectedResource.getResourcePath());
            data.putString("resourceType", selectedResource.getExtension());
            data.putBoolean("isCollection", true);
            Intent intent = new Intent(getActivity(), ResourcePreviewActivity.class);
            intent.putExtras(data);
            // Request code 19 ties this launch to the removal branch in onActivityResult.
            startActivityForResult(intent, 19);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Goes through loadResources, which resets page to 1 only while loadingMore is false.
        loadResources();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadingMore = true;
        // Example: after the first page, a pull-up sets page to 2, and because loadingMore is now
        // true, loadResources keeps 2 instead of resetting it.
        page++;
        loadResources();
    }

    final void loadResources() {
        if (!loadingMore) {
            page = 1;
        }
        // typeStr is fixed at 3, and the user code comes from preferences with an empty default
        // when none is stored.
        String url = "http://www.school-portal.example/"
                + String.format(
                "api/app/home/GetCollectByType?typeStr=%1$s&pageindex=%2$s&userCode=%3$s",
                3, page, PreferenceUtils.getString(getContext(), "UserCode", ""));
        HttpUtils2.get(url, new TeachingResourceCollectionResponseListener(this), "Resource_collection");
    }

    @Override
    public void onDestroy() {
        // Cancels any request tagged "Resource_collection", the tag that loadResources uses.
        mApplication.getInstance().cancelAll("Resource_collection");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 19:
                    // Acts only when the preview returned RESULT_OK with isCancel set to true, the
                    // list is not empty and the adapter exists; the item removed is the one stored
                    // as selectedResource on the last tap.
                    if (data.getBooleanExtra("isCancel", false) && !resources.isEmpty() && resourceAdapter != null) {
                        resources.remove(selectedResource);
                        resourceAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            // super.onActivityResult is reached only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
