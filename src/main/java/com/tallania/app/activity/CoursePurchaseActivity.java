/*
 * Course purchase screen that shows a cover image, name and price taken from the intent, together
 * with the user's balance. The balance is loaded by BalanceLoadTask while the loading layout is
 * shown, with PurchaseRefreshListener as the retry action. PayClickListener handles the action
 * button.
 */
package com.tallania.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.LoadingLayout;

/**
 * 课程购买
 */

public class CoursePurchaseActivity extends BaseActivity {
	private NetworkImageView coverImage;
	private TextView videoNameText;
	private TextView priceText;
	private TextView actionButton;
	private TextView balanceText;
	TextView myBalanceText;

	/**
	 * 课程价格
	 */
	double price;
	/**
	 * 加载布局器
	 */
	LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_course_purchase);
		

		ImageView  rightBtn=(ImageView ) findViewById(R.id.id_img_right);
		TextView title=(TextView) findViewById(R.id.id_title);
		ImageView back=(ImageView ) findViewById(R.id.id_back);
		
		rightBtn.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.Purchase));
		back.setOnClickListener(new FinishClickListener2(this));

		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		loadingLayout.setRetryListener(new PurchaseRefreshListener(this));
		coverImage = (NetworkImageView) findViewById(R.id.videoCoverPic);
		// 修改视频封面图片的尺寸
		coverImage.getLayoutParams().height = (ScreenUtils.getScreenWidth(this)) * 2 / 7;
		coverImage.getLayoutParams().width = ScreenUtils
				.getScreenWidth(this) / 2 - DensityUtils.dip2px(this, 13.0F);
		// Setting the changed params again makes the view apply the new size.
		coverImage.setLayoutParams(coverImage.getLayoutParams());
		videoNameText = (TextView) findViewById(R.id.videoName);
		priceText = (TextView) findViewById(R.id.videoPrice);
		balanceText = (TextView) findViewById(R.id.Balance);
		myBalanceText = (TextView) findViewById(R.id.MyBalance);
		
		// Because onResume always follows onCreate, the first launch loads the balance twice;
		// onResume also refreshes it on every return to this screen.
		loadBalance();

		// 获取上一个activity传递过来的数据
		coverImage.setImageUrl("http://www.appserver.example/"
				+ Uri.encode(getIntent().getStringExtra("coverPic")),HttpUtils2.getImageLoader());
		coverImage.setDefaultImageResId(R.drawable.info_pic);
		coverImage.setErrorImageResId(R.drawable.info_pic);
		videoNameText.setText(getIntent().getStringExtra("videoName"));
		// The price defaults to 0.0 and is printed as a double, so 12 shows as "¥12.0" and 12.5 as
		// "¥12.5".
		price = getIntent().getDoubleExtra("price", 0.0);
		priceText.setText("¥" + price);

		actionButton = (TextView) findViewById(R.id.actionName);

		actionButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	protected void onResume() {

		super.onResume();
		// 重新获取余额
		loadBalance();
		LogUtils.info("----", "获取余额");
	}

	final void loadBalance() {
		// The loading layout stays visible until the task's result changes it.
		loadingLayout.showLoading();
		BalanceLoadTask loadTask = new BalanceLoadTask(this);
		loadTask.execute();
	}

	

}
