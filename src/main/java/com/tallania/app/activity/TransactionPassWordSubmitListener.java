/*
 * Validates the pay password form when submit is tapped and routes the request to setting or
 * changing the pay password. It first stores the four trimmed inputs in activity fields, then
 * checks them in order and stops at the first failure, each failure showing a centred toast. Only
 * when every check passes does it call updatePayPassword or modifyPayPassword on the activity.
 */
package com.tallania.app.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class TransactionPassWordSubmitListener implements View.OnClickListener {
	final TransactionPassWordModifyActivity activity;

	TransactionPassWordSubmitListener(TransactionPassWordModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Trimming means input made only of spaces counts as empty.
		activity.loginPassword = activity.loginPasswordInput.getText().toString().trim();
		activity.oldPayPassword = activity.oldPasswordInput.getText().toString().trim();
		activity.payPassword = activity.newPasswordInput.getText().toString().trim();
		activity.newPayPassword = activity.surePasswordInput.getText().toString().trim();

		// Order of checks: login password present, then both new entries exactly six digits (12345
		// or 12a456 fail ^\d{6}$), then the two entries equal, then for a change the old and new
		// passwords differ.
		if (TextUtils.isEmpty(activity.loginPassword)) {
			ToastUtils.showToast(activity.getResources().getString(R.string.loginpassword), Gravity.CENTER, 0, 0,
					activity);
		} else if (!TextUtils.isEmpty(activity.payPassword)
				&& !TextUtils.isEmpty(activity.newPayPassword)
				&& activity.payPassword.matches("^\\d{6}$")
				&& activity.newPayPassword.matches("^\\d{6}$")) {// 验证通过
			if (!activity.payPassword.equals(activity.newPayPassword)) {
				ToastUtils.showToast(activity.getResources().getString(R.string.Two_password_is_not_same), Gravity.CENTER, 0, 0, activity);
			} else {
				// An actionType of setpayword sets a first password without comparing it to an old
				// one; null or any other value is treated as a change.
				if (activity.actionType != null
						&& activity.actionType.equals("setpayword")) {
					// 设置交易密码
					activity.updatePayPassword();
				} else {
					//判断新旧交易密码是否相同
					if(activity.oldPayPassword.equals(activity.payPassword)){
						ToastUtils.showToast(activity.getResources().getString(R.string.oldpasswordsamenewpassword), Gravity.CENTER, 0, 0, activity);
					}else{
						// 修改交易密码
						activity.modifyPayPassword();
					}
				}
			}
		} else {
			ToastUtils
					.showToast(activity.getResources().getString(R.string.new_Transaction_password_canot_be_less_six),
							17, 0, 0, activity);
		}
	}
}
