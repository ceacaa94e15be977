/*
 * Screen listing transaction details for a time range given by the bgTime and edTime extras.
 * onCreate wires the title bar and the pull-to-refresh list, then loads at once. Pull down, pull
 * up and the loading layout's retry all go through loadData, and onDestroy cancels requests under
 * the TransactionDetail tag.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.TransactionDetailAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.TransactionDetails;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class YiPayTransactionDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener2{

	private PullToRefreshListView listView;
	LoadingLayout loadingLayout;
	TransactionDetailAdapter adapter ;
	String beginTime ;
	String endTime ;
	ArrayList<TransactionDetails> transactions = new ArrayList<TransactionDetails>() ;
	private boolean pullingUp = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_detail);
		// getStringExtra gives null for a missing extra, so either time may be null.
		beginTime = getIntent().getStringExtra("bgTime");
		endTime = getIntent().getStringExtra("edTime") ;
		initTitleBar() ;
		initListView() ;
		loadData() ;
	}
	
	
    private void initTitleBar() {
		ImageView leftImg = (ImageView)findViewById(R.id.id_back);
        TextView title = (TextView)findViewById(R.id.id_title);
        ImageView rightImg = (ImageView)findViewById(R.id.id_img_right);
        title.setText(R.string.transaction_detail);
        // The right-hand icon is hidden, and only the back arrow gets a click listener.
        rightImg.setVisibility(View.GONE);
        leftImg.setOnClickListener(this);
	}
    
    private void initListView() {
    	listView = (PullToRefreshListView) findViewById(R.id.video_listview);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		adapter = new TransactionDetailAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// With mode DISABLED neither pull gesture is active, although both sets of labels are
		// configured below.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// 设置下拉刷新下的提示标签
		ILoadingLayout loadingLayout = listView.getLoadingLayoutProxy(true, false);
		// The local loadingLayout shadows the field and holds the header proxy (start true, end
		// false) for pull-down labels.
		loadingLayout.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_c));
		loadingLayout.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		loadingLayout.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label_c));
		// 设置上拉刷新下的提示标签
		loadingLayout = listView.getLoadingLayoutProxy(false, true);
		// The proxy is now the footer (start false, end true), used for pull-up labels.
		loadingLayout.setPullLabel(getResources().getString(R.string.pull_up_to_load_pull_label_c));
		loadingLayout.setRefreshingLabel(getResources().getString(R.string.pull_up_to_load_label_c));
		loadingLayout.setReleaseLabel(getResources().getString(R.string.pull_up_to_load_release_c));
		listView.setOnItemClickListener(this);
		// "this." is needed because the local proxy hides the field; the retry listener goes on
		// the layout view.
		this.loadingLayout.setRetryListener(new YiPayRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Only the back arrow is handled; other ids fall through.
		switch (viewId) {
		case R.id.id_back:
			finish();
			break;
		}
	}
	/**
	 * Each call creates a fresh AsyncTask, because an AsyncTask instance can execute only once.
	 */
	final void loadData(){	
		new TransactionDetailsTask(this).execute(); 
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadData() ;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The flag is raised before the load starts.
		pullingUp = true;
		loadData();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests queued under the TransactionDetail tag once the screen is destroyed.
		mApplication.getInstance().cancelAll("TransactionDetail");
	}
	
    
}
