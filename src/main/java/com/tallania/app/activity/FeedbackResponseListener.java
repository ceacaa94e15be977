/*
 * Handles the result of submitting feedback. Both paths first dismiss the loading dialog and then
 * show a toast.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈提交请求的回调
 */
class FeedbackResponseListener implements JsonResponseListener {
	final FeedbackActivity activity;

	FeedbackResponseListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// 去掉进度条
		activity.loadingDialog.dismiss();
		try {
			// 获取返回信息的message，判断数据是否插入成功
			if (response.getString("message").equals("插入成功！")) {
				ToastUtils.showToast(activity, "意见反馈已成功！");
				activity.finish();
			} else {
				ToastUtils.showToast(activity, "意见反馈未成功，请稍后再试！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		// 去掉进度条
		activity.loadingDialog.dismiss();
		// The message is chosen by connectivity: with a network present the failure is shown as a
		// timeout, otherwise the no-network text appears.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity.getResources().getString(
					R.string.request_timeout), Gravity.CENTER, 0, 0, activity);
		} else {
			ToastUtils.showToast(activity.getResources().getString(R.string.no_net),
					Gravity.CENTER, 0, 0, activity);
		}
	}
}
