/*
 * Handles the reply to the pay-password reset sent from the second step. Both outcomes first
 * dismiss the fragment's loading dialog, so it never stays on screen. A request failure becomes a
 * timeout toast if the network is up, or a no-network toast if it is not.
 */
package com.tallania.app.fragment;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.activity.PasswordForgetActivity;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易密码重置结果：state为1则进入第三步，否则提示message..
 */
class PayPasswordResetCallback implements JsonResponseListener {
    final PasswordResetSecondFragment fragment;

    PayPasswordResetCallback(PasswordResetSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.loadingDialog.dismiss();
        try {
            // A reply without a state or message key throws JSONException, which is only logged;
            // the user stays on this step and sees no toast.
            if (response.getInt("state") == 1) {
                ((PasswordForgetActivity) fragment.getActivity()).showStep("third");
            } else {
                ToastUtils.showToast(fragment.getHostActivity(), response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.loadingDialog.dismiss();
        if (NetworkUtils.isNetworkAvailable(fragment.getHostActivity())) {
            // The two failure toasts differ in gravity as well as text: centred for a timeout,
            // bottom for no network.
            ToastUtils.showToast(fragment.getString(R.string.request_timeout), Gravity.CENTER, 0, 100, fragment.getHostActivity());
        } else {
            ToastUtils.showToast(fragment.getString(R.string.no_net), Gravity.BOTTOM, 0, 100, fragment.getHostActivity());
        }
    }
}
