/*
 * Shows the collected papers for the user code stored in preferences, in a pull-to-refresh list
 * that pages in both directions. onCreateView wires up the list, the retry handler on the loading
 * layout and a bound download service. After that, the pull callbacks and a successful login all
 * lead to loadPapers, which sends one paged GET whose reply goes to a listener given this
 * fragment. Paging state lives in page and isLoadingMore: pull-down resets them and pull-up
 * advances them before each request. Tapping a row opens the paper's details, or the login screen
 * first when the application reports no login.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.PaperDetailsActivity;
import com.tallania.app.adpater.PaperAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Paper;
import com.tallania.app.database.DownloadDao;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.service.DownloadService;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷收藏
 */
public class MassivePaperCollectFragment extends BaseFragment
		implements AdapterView.OnItemClickListener, OnRefreshListener2 {

	/**
	 * Sent as pageindex; it starts at 1, goes back to 1 on pull-down and rises by one on each
	 * pull-up, so after two pull-ups the next request asks for page 3.
	 */
	private int page = 1;

	PaperAdapter adapter;

	/**
	 * Records which pull started the latest request: true for pull-up, false for pull-down.
	 */
	boolean isLoadingMore;

	PullToRefreshListView listView;

	public final ArrayList<Paper> papers = new ArrayList<>();

	LoadingLayout loadingLayout;

	DownloadService downloadService;

	/**
	 * Made once per fragment, so the same connection object is passed to bindService in
	 * onCreateView and to unbindService in onDestroy.
	 */
	final ServiceConnection serviceConnection = new MassivePaperCollectServiceConnection(this);

	List<String> typeNames;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_massive_paper, container, false);

		initViews(view);

		loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
		loadingLayout.setRetryListener(new MassivePaperCollectReloadListener(this));

		// Read once per view creation from the local download database and not refreshed by later
		// page loads.
		typeNames = new DownloadDao(getActivity()).getCodesByPaper(1);

		Intent services = new Intent(getActivity(), DownloadService.class);
		// BIND_AUTO_CREATE creates the service if needed; this method does not set downloadService
		// itself.
		getActivity().bindService(services, serviceConnection, Context.BIND_AUTO_CREATE);
		return view;
	}

	private void initViews(View view) {

		listView = (PullToRefreshListView) view.findViewById(R.id.video_listview);

		// BOTH turns on the pull-down header (onPullDownToRefresh) and the pull-up footer
		// (onPullUpToRefresh).
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The layout is shared with the paper list, and its query control is hidden here.
		view.findViewById(R.id.query).setVisibility(View.GONE);
		// The arguments (true, false) reach only the header labels; (false, true) below reaches
		// only the footer labels.
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(
				getActivity().getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(
				getActivity().getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(
				getActivity().getResources().getString(R.string.pull_to_refresh_release_label_c));
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(
				getActivity().getResources().getString(R.string.pull_up_to_load_pull_label_c));
		endLabels.setRefreshingLabel(
				getActivity().getResources().getString(R.string.pull_up_to_load_label_c));
		endLabels.setReleaseLabel(
				getActivity().getResources().getString(R.string.pull_up_to_load_release_c));

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isLoadingMore = false;
		page = 1;
		loadPapers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isLoadingMore = true;
		page++;
		loadPapers();
	}

	final void loadPapers() {

		// The query carries the fixed type value 2, the current page and the UserCode preference,
		// which is empty when unset; the "paper" tag is the one onDestroy cancels.
		HttpUtils2.get(
			"http://www.server.example/" + String.format("api/app/home/GetCollectByType?typeStr=%1$s&pageindex=%2$s&userCode=%3$s",
				2, page, PreferenceUtils.getString(getContext(), "UserCode", "")),
			new MassivePaperCollectResponseListener(this), "paper");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Without a login the tap opens login with request code 7, which onActivityResult answers
		// by reloading; with a login it opens details with code 1, which onActivityResult does not
		// handle.
		if (!mApplication.getInstance().isLoggedIn()) {
			ToastUtils.showToast(
					getActivity().getResources()
							.getString(R.string.please_loginOn_before_start),
					Gravity.CENTER, 0, 0, getActivity());
			startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
		} else {
			// The position counts every row of the list view, so the item is looked up through
			// parent rather than by indexing papers.
			Paper paper = (Paper) parent.getItemAtPosition(position);

			Intent intent = new Intent(getActivity(), PaperDetailsActivity.class);
			intent.putExtra("paperCode", paper.getPaperCode());
			intent.putExtra("paperName", paper.getPaperName());
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than RESULT_OK ends here, so cancelling login does not reload.
		if (resultCode != Activity.RESULT_OK)
			return;

		switch (requestCode) {
		case 7:
			loadPapers();
			loadingLayout.showLoading();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Pending requests with the "paper" tag are cancelled and the service is unbound before
		// super.onDestroy, while getActivity() is still available.
		mApplication.getInstance().cancelAll("paper");
		getActivity().unbindService(serviceConnection);
		super.onDestroy();
	}
}
