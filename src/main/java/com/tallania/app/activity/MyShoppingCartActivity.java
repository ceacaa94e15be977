/*
 * Shows the user's unpaid lesson orders in a pull-to-refresh list that is fetched page by page
 * from a web API. onCreate sets up the title bar and the list, then asks for page 1. Pulling down
 * reloads, and pulling up moves pageIndex on before asking again. Each request carries the stored
 * UserCode and the page number, and its response goes to a CartResponseListener that holds this
 * activity. Requests share one tag, which onDestroy uses to cancel them.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.MyLessonOrderAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.MyLessonOrder;
import com.tallania.app.pulltorefresh.ILoadingLayout;
import com.tallania.app.pulltorefresh.OnRefreshListener2;
import com.tallania.app.pulltorefresh.PullToRefreshBase;
import com.tallania.app.pulltorefresh.PullToRefreshBase.Mode;
import com.tallania.app.pulltorefresh.PullToRefreshListView;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * List gestures and item taps both come back to this activity; onItemClick has an empty body.
 */
public class MyShoppingCartActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener2 {
	PullToRefreshListView cartList;
	MyLessonOrderAdapter cartAdapter;
	ArrayList<MyLessonOrder> lessonOrders = new ArrayList<MyLessonOrder>();
	
	/**
	 * One-based page number sent as pageindex: starting at 1, two pull-ups give 2 and then 3, so
	 * the request asks for page 3.
	 */
	private int pageIndex = 1;
	/**
	 * Set by a pull-up so that loadOrders keeps the page it was given instead of going back to 1.
	 */
	boolean isLoadingMore = false;
	
	/**
	 * Overlay frames looked up in initViews; of these, only the failure view gets a click handler
	 * there.
	 */
	FrameLayout requestFailureView;
	FrameLayout searchNothingView;
	FrameLayout loadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitleBar and initViews call findViewById, or those
		// lookups return null.
		setContentView(R.layout.activity_my_shopping_cart);
		initTitleBar();
		initViews();
		loadOrders();
	}
	
	private void initTitleBar() {
		ImageView rightImage = (ImageView) findViewById(R.id.id_img_right);
		TextView title = (TextView)findViewById(R.id.id_title);
		ImageView backImage = (ImageView)findViewById(R.id.id_back);
		
		rightImage.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.personal_list_item5));
		backImage.setOnClickListener(new CartFinishListener(this));
	}
	
	private void initViews() {
		cartList = (PullToRefreshListView) findViewById(R.id.video_listview);
		cartAdapter = new MyLessonOrderAdapter(this);
		cartList.setAdapter(cartAdapter);
		cartList.setOnRefreshListener(this);
		// BOTH turns on the pull-down gesture (onPullDownToRefresh) and the pull-up gesture
		// (onPullUpToRefresh).
		cartList.setMode(Mode.BOTH);
		
		ILoadingLayout startLabels = cartList.getLoadingLayoutProxy(true, false); // 获取下拉刷新头布局的实例
		startLabels.setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_c));
		startLabels.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label_c));
		startLabels.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label_c));
		
		ILoadingLayout endLabels = cartList.getLoadingLayoutProxy(false, true); // 获取上拉加载布局的实例
	    endLabels.setPullLabel(getResources().getString(R.string.pull_up_to_load_pull_label_c));
	    endLabels.setRefreshingLabel(getResources().getString(R.string.pull_up_to_load_label_c));
	    endLabels.setReleaseLabel(getResources().getString(R.string.pull_up_to_load_release_c));
	    cartList.setOnItemClickListener(this);
    
	    requestFailureView = (FrameLayout) findViewById(R.id.request_failure);
	    // Taps on the failure view go to a CartEditListener that holds this activity.
	    requestFailureView.setOnClickListener(new CartEditListener(this));
	    searchNothingView = (FrameLayout) findViewById(R.id.search_nothing);
	    loadingView = (FrameLayout) findViewById(R.id.loading_layout);
	}
	
	final void loadOrders() {
		// A first load or a pull-down starts again from page 1.
		if (!isLoadingMore) {
			pageIndex = 1;
		}
		// UserCode defaults to an empty string when it is not stored; %1$s takes the user code and
		// %2$s the page number.
		String url = "http://www.lesson-center.example/" + String.format(
				"api/app/home/Getview_userorderitemListNotPay?UserCode=%1$s&pageindex=%2$s", 
				PreferenceUtils.get(MyShoppingCartActivity.this, "UserCode", "").toString(), 
				pageIndex);
		// This tag matches the one that onDestroy passes to cancelAll.
		HttpUtils2.get(url, new CartResponseListener(this), "pendingPayedLesson");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The flag is set before loadOrders runs so that the page just incremented is not reset to
		// 1.
		isLoadingMore = true;
		pageIndex++;
		loadOrders();
	}
	
	@Override
	public void onDestroy() {
		// Cancels by the tag that loadOrders gives HttpUtils2.get, before the base class tears the
		// activity down.
		mApplication.getInstance().cancelAll("pendingPayedLesson");
		super.onDestroy();
	}
	
}
