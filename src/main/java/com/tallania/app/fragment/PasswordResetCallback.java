/*
 * Handles the server's reply to a login-password reset sent from step two. The loading dialog is
 * dismissed on both paths. A status of "y" moves the host activity to step three, and any other
 * status shows a failure toast. A transport error shows a timeout or no-network toast, chosen by
 * current connectivity.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.activity.PasswordForgetActivity;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 登录密码重置结果：status为"y"则进入第三步..
 */
class PasswordResetCallback implements JsonResponseListener {
    final PasswordResetSecondFragment fragment;

    PasswordResetCallback(PasswordResetSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.loadingDialog.dismiss();
        // optString returns "" when status is missing, so a missing field counts as failure.
        if ("y".equals(response.optString("status"))) {
            ((PasswordForgetActivity) fragment.getActivity()).showStep("third");
        } else {
            ToastUtils.showToast(fragment.getHostActivity(), R.string.account_reset_failed);
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.loadingDialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(fragment.getHostActivity())) {
            // The timeout toast is centered and the no-network toast sits at the bottom; both are
            // offset by 100.
            ToastUtils.showToast(fragment.getString(R.string.request_timeout), Gravity.CENTER, 0, 100, fragment.getHostActivity());
        } else {
            ToastUtils.showToast(fragment.getString(R.string.no_net), Gravity.BOTTOM, 0, 100, fragment.getHostActivity());
        }
    }
}
