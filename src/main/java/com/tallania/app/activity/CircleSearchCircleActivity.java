/*
 * Paged circle search that starts from the "searchKey" extra and shows results in a
 * pull-to-refresh list. Three triggers set pageIndex, showLoading and loadingMore before calling
 * searchCircles: the search button, a pull down and a pull up. CircleSearchCircleLoadListener
 * holds this activity and handles the response. Tapping a circle opens its data card by its
 * chat-service circle id.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.CircleListAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.Circle;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.view.LoadingLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CircleSearchCircleActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener2 {
	private TextView searchButton;
	EditText keywordEdit;
	LoadingLayout loadingLayout;
	PullToRefreshListView resultListView;
	CircleListAdapter resultAdapter;

	private String keyword;

	/**
	 * The adapter is handed this list in initViews.
	 */
	ArrayList<Circle> circles = new ArrayList<Circle>();

	/**
	 * 1-based page sent as PageIndex; reset to 1 by a button search or a pull down.
	 */
	private int pageIndex = 1;
	/**
	 * True only for the first load and for button searches; pulls rely on the list's own indicator
	 * instead of the full-screen spinner.
	 */
	boolean showLoading = true;
	/**
	 * True only for pull-up loads, separating next-page loads from reloads of page 1.
	 */
	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_search_person);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		TextView idTitle = (TextView) findViewById(R.id.id_title);
		idTitle.setText(getResources().getString(R.string.onlineSearch));
		ImageView rightBtn = (ImageView) findViewById(R.id.id_img_right);
		rightBtn.setVisibility(View.GONE);
		ImageView backBtn = (ImageView) findViewById(R.id.id_back);
		backBtn.setOnClickListener(new FinishClickListener(this));
	}

	private void initViews() {
		keyword = getIntent().getStringExtra("searchKey");
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		loadingLayout.setRetryListener(new CircleSearchCircleRefreshListener(this));
		searchButton = (TextView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		keywordEdit = (EditText) findViewById(R.id.searchKeys);
		keywordEdit.setText(keyword);
		// Puts the cursor after the keyword. This assumes the "searchKey" extra is present.
		keywordEdit.setSelection(keyword.length());
		resultAdapter = new CircleListAdapter(this);
		resultAdapter.setData(circles);
		initPullList();
		searchCircles(keyword);
	}

	private void initPullList() {
		resultListView = (PullToRefreshListView) findViewById(R.id.video_listview);
		// BOTH enables the pull-down header and the pull-up footer; the two proxies below label
		// each end separately.
		resultListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = resultListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label_c));

		ILoadingLayout endLabels = resultListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel(getResources().getString(R.string.pull_up_to_load_pull_label_c));
		endLabels.setRefreshingLabel(getResources().getString(R.string.pull_up_to_load_label_c));
		endLabels.setReleaseLabel(getResources().getString(R.string.pull_up_to_load_release_c));
		resultListView.setAdapter(resultAdapter);
		resultListView.setOnItemClickListener(this);
		resultListView.setOnRefreshListener(this);
	}

	// Pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// From page 1 a pull up requests PageIndex=2, using the text currently in the box rather
		// than the original extra.
		pageIndex++;
		showLoading = false;
		loadingMore = true;
		searchCircles(keywordEdit.getText().toString());

	}

	// Pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageIndex = 1;
		showLoading = false;
		loadingMore = false;
		searchCircles(keywordEdit.getText().toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's own adapter, so any header rows the list adds
		// are accounted for.
		Circle circle = (Circle) (parent.getItemAtPosition(position));
		Bundle bundle = new Bundle();
		bundle.putString("circleId", circle.getHxCircleId());
		startActivityWithBundle(this, CircleDataCardActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			pageIndex = 1;
			showLoading = true;
			loadingMore = false;
			KeyboardUtils.hideKeyboard(keywordEdit, this);
			searchCircles(keywordEdit.getText().toString());
			break;
		}
	}

	/**
	 * For page 1 and "tea house" the query ends PageIndex=1&keyStr=tea+house. The raw text is kept
	 * only if encoding throws, and UTF-8 is always available.
	 */
	void searchCircles(String keywordEdit2) {
		if (showLoading) {
			loadingLayout.showLoading();
		}
		String keyStr = keywordEdit2;
		try {
			keyStr = URLEncoder.encode(keywordEdit2, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HttpUtils2
				.get("http://www.server.example/" + (String.format("api/app/home/GetQcCirleList?PageIndex=%1$s&keyStr=%2$s", pageIndex, keyStr)),
						new CircleSearchCircleLoadListener(this), "searchCircle");
	}

	@Override
	protected void onDestroy() {
		// Stops a pending page load before the activity is torn down.
		mApplication.getInstance().cancelAll("searchCircle");
		super.onDestroy();
	}
}
