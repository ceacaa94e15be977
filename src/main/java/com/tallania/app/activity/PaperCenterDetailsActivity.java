/*
 * Shows the entries of one combined paper in a paged pull-to-refresh list. The paper is identified
 * by the "combinationPaperCode" intent extra, and "paperName" gives the title. onCreate finds the
 * failure, empty and loading views, wires the list, then shows the loading view and requests page
 * 1, with responses going to PaperCenterDetailsLoadCallback. A pull-down calls loadDetails
 * directly, while a pull-up sets isLoadingMore and advances pageIndex first.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.PaperDetailAdapter;
import com.tallania.app.bean.PaperTestDetails;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;

import java.util.ArrayList;

public class PaperCenterDetailsActivity extends BaseActivity implements OnRefreshListener2{
	PullToRefreshListView listView;
	PaperDetailAdapter adapter;
	/**
	 * Alternate screen states for a failed request, an empty result and loading; a tap on the
	 * failure view goes to PaperCenterDetailsReloadListener.
	 */
	FrameLayout failureView, emptyView, loadingView;
	
	private int pageIndex = 1;
	boolean isLoadingMore = false;
	
	ArrayList<PaperTestDetails> details = new ArrayList<PaperTestDetails>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_center_details);
		// initViews must run before the loading view is made visible below, because it is what
		// assigns loadingView.
		initViews();
		initListView();
		initTitleBar();
		loadingView.setVisibility(View.VISIBLE);
		loadDetails();
	}
	
	private void initViews() {
		failureView = (FrameLayout) findViewById(R.id.request_failure);
		emptyView = (FrameLayout) findViewById(R.id.search_nothing);
		loadingView = (FrameLayout) findViewById(R.id.loading_layout);
		failureView.setOnClickListener(new PaperCenterDetailsReloadListener(this));
	}
	
	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.video_listview);
		
		listView.setMode(Mode.BOTH);
		
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false); // 获取下拉刷新头布局的实例
		startLabels.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label_c));
		
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true); // 获取上拉加载布局的实例
	    endLabels.setPullLabel(getResources().getString(R.string.pull_up_to_load_pull_label_c));
	    endLabels.setRefreshingLabel(getResources().getString(R.string.pull_up_to_load_label_c));
	    endLabels.setReleaseLabel(getResources().getString(R.string.pull_up_to_load_release_c));
		
		adapter = new PaperDetailAdapter(this);
		listView.setAdapter(adapter);
		adapter.setItems(details);
		listView.setOnRefreshListener(this);
	}
	
	private void initTitleBar() {
		ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
		TextView title = (TextView)findViewById(R.id.id_title);
		ImageView backImage = (ImageView)findViewById(R.id.id_back);
		
		rightImage.setVisibility(View.GONE);
		String paperName = getIntent().getStringExtra("paperName");
		title.setText(paperName);
		backImage.setOnClickListener(new PaperCenterDetailsBackListener(this));
	}
	
	/**
	 * The page resets to 1 unless isLoadingMore is set. For example, code P7 on page 2 gives
	 * ...GetMyCombinPaperMx?CombinPaperCode=P7&pageindex=2.
	 */
	final void loadDetails() {
		if (!isLoadingMore) {
			pageIndex = 1;
		}
		String url = "http://www.lesson-center.example/" + String.format(
				"api/app/home/GetMyCombinPaperMx?CombinPaperCode=%1$s&pageindex=%2$s", 
				getIntent().getStringExtra("combinationPaperCode"), pageIndex);
		HttpUtils2.get(url, new PaperCenterDetailsLoadCallback(PaperCenterDetailsActivity.this), 
				"PaperCenterDetails");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadDetails();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The flag is set and the page incremented before loadDetails runs, so loadDetails keeps
		// the new page: a list on page 1 requests page 2.
		isLoadingMore = true;
		pageIndex++;
		loadDetails();
	}
}
