// Stand-in for the Alipay SDK payment (the Alipay SDK cannot be had): it pays nothing and answers unpaid.
// It shows the recharge amount and that Alipay is not available here; the balance does not change.
package com.tallania.app.alipay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.BaseActivity;
import com.tallania.app.alipay.bean.RechargeInfo;

/**
 * 支付宝充值（替身：未支付）
 */
public class PayRechargeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_recharge);
		// payInfo must be in the intent; its amount fills the pay_amount string.
		RechargeInfo payInfo = getIntent().getParcelableExtra("payInfo");
		ImageView id_img_right = (ImageView) findViewById(R.id.id_img_right);
		TextView id_title = (TextView) findViewById(R.id.id_title);
		ImageView id_back = (ImageView) findViewById(R.id.id_back);
		id_img_right.setVisibility(View.GONE);
		id_title.setText(getResources().getString(R.string.pay_alipay_title));
		id_back.setOnClickListener(this);
		TextView tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
		tv_pay_amount.setText(getResources().getString(R.string.pay_amount, payInfo.getAmount()));
		TextView tv_pay_result = (TextView) findViewById(R.id.tv_pay_result);
		// The result always reads unpaid; nothing on this screen changes the balance.
		tv_pay_result.setText(getResources().getString(R.string.pay_alipay_unpaid));
		TextView tv_pay_back = (TextView) findViewById(R.id.tv_pay_back);
		tv_pay_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back controls only finish, with no result set.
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
