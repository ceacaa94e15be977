/*
 * Lists the user's combined papers in a paged pull-to-refresh list and supports deleting several
 * at once. The adapter receives papers through setItems, and loadPapers sends each page request to
 * PaperResponseListener. The title-bar button toggles the adapter's edit mode and the delete bar.
 * Tapping delete joins the selected codes into one GET request handled by PaperDeleteListener.
 * Tapping a paper opens PaperCenterDetailsActivity with that paper's code and name.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.CombinationPaperAdapter;
import com.tallania.app.adpater.SelectionListener;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CombinationPaper;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedList;

public class PaperCenterActivity extends BaseActivity implements OnClickListener, OnItemClickListener, 
	SelectionListener, OnRefreshListener2 {
	
	PullToRefreshListView listView;
	CombinationPaperAdapter adapter;
	LoadingLayout loadingLayout;
	
	private TextView manageText, deleteText, allCheckText;
	private LinearLayout deleteBar;
	
	/**
	 * 1-based page sent as pageindex; a pull-down resets it to 1 and a pull-up increments it.
	 */
	private int pageIndex = 1;
	/**
	 * True after a pull-up and false after a pull-down, so it records which kind of pull started
	 * the current request.
	 */
	boolean isLoadingMore = false;
	final ArrayList<CombinationPaper> papers = new ArrayList<CombinationPaper>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paper_center);
		initTitleBar();
		initLoadingLayout();
		initListView();
		loadingLayout.showLoading();
		loadPapers();
	}
	
	private void initLoadingLayout() {
		loadingLayout = (LoadingLayout) findViewById(R.id.ldl_loadingLayout);
		loadingLayout.setRetryListener(new PaperRefreshListener(PaperCenterActivity.this));
	}
	
	private void initListView() {
		allCheckText = (TextView) findViewById(R.id.id_text_allcheck);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		deleteText.setOnClickListener(this);
		allCheckText.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.video_listview);
		// BOTH enables pull-down refresh as well as pull-up paging.
		listView.setMode(Mode.BOTH);
		deleteBar = (LinearLayout) findViewById(R.id.ll_delete_button);
		
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false); // 获取下拉刷新头布局的实例
		startLabels.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label_c));
		
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true); // 获取上拉加载布局的实例
	    endLabels.setPullLabel(getResources().getString(R.string.pull_up_to_load_pull_label_c));
	    endLabels.setRefreshingLabel(getResources().getString(R.string.pull_up_to_load_label_c));
	    endLabels.setReleaseLabel(getResources().getString(R.string.pull_up_to_load_release_c));
		
		adapter = new CombinationPaperAdapter(this);
		listView.setAdapter(adapter);
		adapter.setItems(papers);
		adapter.setSelectionListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
	}
	
	private void initTitleBar() {
		ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
		TextView title = (TextView)findViewById(R.id.id_title);
		ImageView backImage = (ImageView)findViewById(R.id.id_back);
		manageText = (TextView) findViewById(R.id.id_text_right);
		manageText.setText(R.string.manager);
		manageText.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.center_paper_make));
		backImage.setOnClickListener(this);
		manageText.setOnClickListener(this);
	}
	
	/**
	 * pageIndex is not reset here, so each caller sets it first. For example, user code U1 on page
	 * 3 requests ...GetMyCombinPaper?UserId=U1&pageindex=3.
	 */
	final void loadPapers() {
		String url = "http://www.lesson-center.example/" + String.format(
				"api/app/home/GetMyCombinPaper?UserId=%1$s&pageindex=%2$s",
				PreferenceUtils.get(this, "UserCode", ""), pageIndex);
		HttpUtils2.get(url, new PaperResponseListener(this), "PaperCenter");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Clears the paging flag and restarts from page 1 before requesting.
		isLoadingMore = false;
		pageIndex = 1;
		loadPapers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		isLoadingMore = true;
		pageIndex++;
		loadPapers();
	}

	@Override
	public void onSelectionCleared() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading the item through parent, rather than by index into papers, lets the list view
		// resolve the position, including any header rows it adds.
		CombinationPaper resultPaper = (CombinationPaper) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		// These extra keys are the ones PaperCenterDetailsActivity reads for its request and its
		// title.
		bundle.putString("combinationPaperCode", resultPaper.getCombinPaperCode());
		bundle.putString("paperName", resultPaper.getCombinPaperName());
		startActivityWithBundle(PaperCenterActivity.this, PaperCenterDetailsActivity.class, bundle);
	}

	@Override
	public void onClick(View v) {
		// A fresh list is created on every click; only the delete case fills it.
		LinkedList<CombinationPaper> selectedPapers = new LinkedList<CombinationPaper>();
		
		switch (v.getId()) {
		case R.id.id_back:
			finish();
			break;
		case R.id.id_text_allcheck:
			// Select-all state is held by the adapter, which this call toggles.
			adapter.toggleSelectAll();
			break;
		case R.id.id_text_right:
			// With no papers the manage button does nothing, so edit mode cannot be entered on an
			// empty list.
			if (papers.size() != 0) {
				if (adapter.isEditMode()) {
					manageText.setText(R.string.manager);
					adapter.setEditMode(false);
					deleteBar.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					manageText.setText(R.string.done);
					adapter.setEditMode(true);
					deleteBar.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
				// Every toggle, in either direction, drops the checked items and the select-all
				// state, so a selection never carries over from one edit session to the next.
				adapter.checkedItems.clear();
				adapter.allSelected = false;
			}
			break;
		case R.id.tv_delete:
			selectedPapers.addAll(adapter.getSelectedItems());
			if (selectedPapers.size() != 0) {
				// Joins the codes with commas and no trailing comma: codes A, B and C give
				// "A,B,C".
				StringBuilder paperDeleteIds = new StringBuilder();
				int size = selectedPapers.size();
				for (int i=0; i<size; i++) {
					paperDeleteIds.append(selectedPapers.get(i).getCombinPaperCode());
					if (i < size-1) {
						paperDeleteIds.append(",");
					}
				}
				final LoadingDialog dialog = new LoadingDialog(PaperCenterActivity.this);
				dialog.show();
				String url = "http://www.lesson-center.example/" + String.format(
						"api/app/home/Getqc_papersDeleteById?infoIds=%1$s&userid=%2$s",
						paperDeleteIds.toString(), PreferenceUtils.get(mApplication.getInstance(), "UserCode", ""));
				// The selected papers and the dialog go to PaperDeleteListener. Edit mode is left
				// right after this line, without waiting for the response.
				HttpUtils2.get(url, new PaperDeleteListener(this, selectedPapers, dialog));
				manageText.setText(R.string.manager);
				adapter.setEditMode(false);
				deleteBar.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
