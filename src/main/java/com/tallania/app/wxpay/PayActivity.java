// Stand-in for the WeChat Pay SDK payment (the WeChat Pay SDK cannot be had): it pays nothing and answers unpaid.
// It shows the recharge amount and that WeChat Pay is not available here; the balance does not change.
package com.tallania.app.wxpay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.BaseActivity;

/**
 * 微信充值（替身：未支付）
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shows the recharge amount and a fixed unpaid result. No payment is requested, and the
	 * balance is left as it was.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_recharge);
		// Null when the caller puts no "price" extra.
		String price = getIntent().getStringExtra("price");
		ImageView id_img_right = (ImageView) findViewById(R.id.id_img_right);
		TextView id_title = (TextView) findViewById(R.id.id_title);
		ImageView id_back = (ImageView) findViewById(R.id.id_back);
		// The shared title bar's right icon has no use on this screen.
		id_img_right.setVisibility(View.GONE);
		id_title.setText(getResources().getString(R.string.pay_weixin_title));
		id_back.setOnClickListener(this);
		TextView tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
		tv_pay_amount.setText(getResources().getString(R.string.pay_amount, price));
		TextView tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
		tv_pay_result.setText(getResources().getString(R.string.pay_weixin_unpaid));
		TextView tv_pay_back = (TextView) findViewById(R.id.tv_pay_back);
		tv_pay_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_back:
		case R.id.tv_pay_back:
			// 未支付：余额不变，直接返回
			finish();
			break;
		default:
			break;
		}
	}
}
