/*
 * Handles the server reply to a pay password change. Both outcomes first dismiss the loading
 * dialog. A state of 1 shows the success toast and closes the screen, any other state shows the
 * server's message, and a network error shows a timeout or a no-network toast depending on
 * connectivity.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TransactionPassWordModifyCallback implements JsonResponseListener {

	private final LoadingDialog dialog;
	final TransactionPassWordModifyActivity activity;

	TransactionPassWordModifyCallback(
			TransactionPassWordModifyActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject response) {
		this.dialog.dismiss();
		try {
			// A missing state or message field throws JSONException; it is only printed, so the
			// screen stays open and no toast appears.
			if (response.getInt("state") == 1) {
				ToastUtils.showToast(activity,activity.getResources().getString(R.string.modifypasswordok));
				activity.finish();
			} else {
				ToastUtils.showToast(activity,response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		// The dialog is dismissed before the toast, so the error message is not hidden behind it.
		this.dialog.dismiss();
		// 判断网络状况
		if (NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0,
					activity);
		} else {
			ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0,
					activity);
		}
	}

}
