/*
 * Takes a recharge amount and a payment method, then passes the amount as a string either to the
 * Alipay recharge screen, inside a parcelled RechargeInfo, or to the WeChat pay screen as the
 * price extra. The amount must match a positive-number format before either screen starts, and the
 * activity closes itself afterwards.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.alipay.PayRechargeActivity;
import com.tallania.app.alipay.bean.RechargeInfo;
import com.tallania.app.wxpay.PayActivity;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private RadioButton rb_alipay;// 支付宝
	private RadioButton rb_weixin;// 微信
	private EditText amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The type extra must be present. finish() only queues the close, so the layout below is
		// still set up when type is recharge.
		String type = intent.getStringExtra("type");
		if (type.equals("recharge")) {
			this.finish();
		}
		setContentView(R.layout.activity_recharge);
		amount = (EditText) findViewById(R.id.amount);
		ImageView id_img_right = (ImageView) findViewById(R.id.id_img_right);
		TextView id_title = (TextView) findViewById(R.id.id_title);
		ImageView id_back = (ImageView) findViewById(R.id.id_back);
		id_img_right.setVisibility(View.GONE);
		id_title.setText(getResources().getString(R.string.recharge));
		id_back.setOnClickListener(this);
		TextView tv_goto_rechange = (TextView) findViewById(R.id.tv_goto_rechange);
		rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
		rb_weixin = (RadioButton) findViewById(R.id.rb_weixin);
		tv_goto_rechange.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String recharge;
		switch (v.getId()) {
		case R.id.id_back:
			finish();
			break;
		case R.id.tv_goto_rechange:
			recharge = amount.getText().toString().trim();
			// Accepts a whole number without a leading zero, such as 5, or a decimal of at least
			// 0.01, such as 12.5 or 0.10; 0.005 and 05 are rejected. The literal 0.01 is allowed
			// separately because 0.01f widened to double is slightly below 0.01, so the float
			// comparison alone rejects it.
			if(TextUtils.isEmpty(recharge)
					|| (!recharge.matches("^[1-9]\\d*$") && !(recharge
							.matches("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$") && (Float
							.parseFloat(recharge) >= 0.01)) && !recharge
							.equals("0.01"))){
				com.tallania.app.utils.ToastUtils.showToast(
						getResources().getString(
								R.string.recharge_amout_cannot_be_null),
						Gravity.CENTER, 0, 0, RechargeActivity.this);
				return;
			}
			// Anything other than Alipay checked, including neither button checked, goes to WeChat
			// pay.
			if (rb_alipay.isChecked()) {
				// 支付宝充值
				RechargeInfo rechargeInfo = new RechargeInfo();
				rechargeInfo.setAmount(recharge);
				Bundle bundle = new Bundle();
				bundle.putParcelable("payInfo", rechargeInfo);
				startActivityWithBundle(RechargeActivity.this,
						PayRechargeActivity.class, bundle);
			} else {
				// 微信充值
				Intent intent = new Intent(RechargeActivity.this,
						PayActivity.class);
				intent.putExtra("price", recharge);
				this.startActivity(intent);
			}
			// Closes after starting either payment screen, so leaving payment does not return
			// here.
			this.finish();
			break;
		default:
			break;
		}
	}

}
