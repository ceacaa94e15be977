/*
 * Searches online users by keyword and shows paged results in a pull-to-refresh list. The first
 * search runs from the "searchKey" intent extra, and the search button starts a fresh search from
 * page 1. Pulling down reloads page 1, while pulling up asks for the next page. The pageIndex,
 * isNewSearch and isLoadMore fields record which kind of request is in flight for
 * CircleSearchPersonLoadListener, which receives the GET response. Requests are tagged
 * "searchPersons" so that onDestroy can cancel them.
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
import com.tallania.app.bean.User;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.KeyboardUtils;
import com.tallania.app.view.LoadingLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CircleSearchPersonActivity extends BaseActivity implements
							View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener2{
	/**
	 * 下拉刷新控件
	 */
	PullToRefreshListView listView;
	/**
	 * 显示用户列表的适配器
	 */
	CircleListAdapter adapter;

	EditText searchEdit;
	/**
	 * 搜索关键词
	 */
	private String searchKey;
	/**
	 * 搜索结果列表
	 */
	ArrayList<User> users = new ArrayList<User>();
	/**
	 * 需要加载的页码
	 */
	private int pageIndex = 1;
	/**
	 * 是否为新的搜索（显示加载状态）
	 */
	boolean isNewSearch = true;
	/**
	 * 是否为加载更多
	 */
	boolean isLoadMore = false;
	/**
	 * 加载布局器，用于显示加载状态。
	 */
	LoadingLayout loadingLayout;

	private TextView searchButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_search_person);
		initTitleBar();
		initViews();

	}

	private void initTitleBar() {
		TextView title=(TextView) findViewById(R.id.id_title);
		title.setText(getString(R.string.onlineSearch));
		
		ImageView right = (ImageView) findViewById(R.id.id_img_right);
		right.setVisibility(View.GONE);
			
		ImageView back=(ImageView) findViewById(R.id.id_back);
		back.setOnClickListener(new CircleSearchPersonFinishClickListener(this));
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The "searchKey" extra must be non-null, because its length is taken below to place the
		// cursor at the end of the text.
		searchKey = getIntent().getStringExtra("searchKey");
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		loadingLayout.setRetryListener(new CircleSearchPersonRefreshListener(this));
		searchButton=(TextView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.searchKeys); 
		searchEdit.setText(searchKey);
		searchEdit.setSelection(searchKey.length());
		adapter = new CircleListAdapter(this);
		adapter.setUsers(users);
		initListView();
		searchPersons(searchKey);
	}

	/**
	 * 初始化下拉刷新列表视图
	 */
	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.video_listview);
		// BOTH enables pulling at either end; the listener set below routes the two gestures to
		// onPullDownToRefresh and onPullUpToRefresh.
		listView.setMode(Mode.BOTH);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getResources().getString(
				R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh_release_label_c));

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);

		endLabels.setPullLabel(getResources().getString(
				R.string.pull_up_to_load_pull_label_c));
		endLabels.setRefreshingLabel(getResources().getString(
				R.string.pull_up_to_load_label_c));
		endLabels.setReleaseLabel(getResources().getString(
				R.string.pull_up_to_load_release_c));
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}

	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		// For example, after the first page loads, a pull-up requests page 2 with isLoadMore true
		// and no loading layout.
		pageIndex++;
		isNewSearch = false;
		isLoadMore = true;
		// Pulls send the edit text untrimmed, while the search button trims it first.
		searchPersons(searchEdit.getText().toString());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		pageIndex = 1;
		isNewSearch = false;
		isLoadMore = false;
		searchPersons(searchEdit.getText().toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// getItemAtPosition takes any header rows of the pull-to-refresh list into account, which
		// indexing users by position would not.
		User temp = (User) parent.getItemAtPosition(position);
		CircleSearchPersonOpenTask openTask = new CircleSearchPersonOpenTask(CircleSearchPersonActivity.this, temp);
		
		openTask.execute();

	}

	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:

			// A button search is a new search: it goes back to page 1, shows the loading layout
			// and hides the keyboard first.
			isNewSearch = true;
			pageIndex = 1;
			isLoadMore = false;
			KeyboardUtils.hideKeyboard(searchEdit, this);
			searchPersons(searchEdit.getText().toString().trim());

			break;
		default:
			break;
		}
	}

	/**
	 * 搜索相关联系人列表
	 */
	void searchPersons(String s) {
		// Pull requests skip the loading layout and rely on the list's own pull indicators.
		if (isNewSearch) {
			loadingLayout.showLoading();
		}
		try {
			// Encodes the keyword as UTF-8 for the query string; if the encoding call throws, the
			// raw keyword is used.
			s = URLEncoder.encode(s,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}

		// %1$S formats the page number in upper case, which leaves digits unchanged, so page 3
		// with keyword "ab" gives "PageIndex=3&keyStr=ab".
		String url = "http://www.appserver.example/"
				+ String.format(
						"api/app/home/GetUserListByKeyStr?PageIndex=%1$S&keyStr=%2$s", pageIndex,
						s);

		// The "searchPersons" tag lets onDestroy cancel this request.
		HttpUtils2.get(url, new CircleSearchPersonLoadListener(CircleSearchPersonActivity.this),
				"searchPersons");


	}


	@Override
	protected void onDestroy() {
		mApplication.getInstance().cancelAll("searchPersons");
		super.onDestroy();
	}
}
