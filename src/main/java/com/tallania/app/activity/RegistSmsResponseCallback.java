/*
 * Handles the phone number check during registration and records the outcome in the activity's
 * phoneStatus. The value is 0 for status y, 1 for status n, and -1 for a request error or any
 * other reply. The loading dialog is dismissed on every path.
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

class RegistSmsResponseCallback implements JsonResponseListener {
    final RegistActivity activity;

    RegistSmsResponseCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingDialog.dismiss();
        activity.phoneStatus = -1;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 100, activity);
        } else {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net),
                    Gravity.BOTTOM, 0, 100, activity);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        String status;
        try {
            // A reply without a status key is treated as an empty status and falls into the -1
            // branch.
            status = response.getString("status");
        } catch (JSONException e) {
            status = "";
        }
        if (status.equals("y")) {
            activity.loadingDialog.dismiss();
            activity.phoneStatus = 0;
        } else if (status.equals("n")) {
            activity.loadingDialog.dismiss();
            // For status n, the number is reported as already registered and focus returns to the
            // phone field so the user can change it.
            ToastUtils.showToast(activity, R.string.phoneNumExist);
            activity.phoneInput.requestFocus();
            activity.phoneStatus = 1;
        } else {
            activity.loadingDialog.dismiss();
            activity.phoneStatus = -1;
            ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 100, activity);
        }
    }
}
