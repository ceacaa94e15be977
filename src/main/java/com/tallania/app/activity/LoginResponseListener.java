/*
 * Handles the account server's login reply. On success it stores the head picture, user name, user
 * code and phone in preferences. It then derives the chat password by encrypting a fixed prefix
 * plus the user code, and starts CreateAccountRunnable on a new thread to register and log into
 * chat. A missing field, or any other exception, hides the progress bar and shows a user-error
 * toast.
 */
package com.tallania.app.activity;

import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class LoginResponseListener implements JsonResponseListener {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtils.log("response---------", response.toString());
        try {
            // 将用户的信息进行保存
            String headPic = response.getString("HeadPic");
            String userName = response.getString("UserName");
            String userCode = response.getString("UserCode");
            String phone = response.getString("Phone");
            // 保存头像信息
            PreferenceUtils.put(activity, "HeaderPic", headPic);
            PreferenceUtils.put(activity, "UserName", userName);
            PreferenceUtils.put(activity, "UserCode", userCode);
            PreferenceUtils.put(activity, "phoneNumber", phone);

            // The chat password is built from the user code alone; no password the user typed goes
            // into it.
            final String password = EncryptUtils.encrypt("PASSWORD_SALT_PLACEHOLDER" + userCode);
            // 创建环信账户
            new Thread(new CreateAccountRunnable(LoginResponseListener.this, userCode, password)).start();
        } catch (Exception e) {
            activity.loadingBar.setVisibility(View.GONE);
            ToastUtils.showToast(activity.getResources()
                    .getString(R.string.user_error), Gravity.CENTER, 0, 100,
                    activity);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingBar.setVisibility(View.GONE);
        // A request error with a network present is shown as a centered timeout toast. Without a
        // network, the no-net toast appears at the bottom.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources().getString(
                    R.string.request_timeout), Gravity.CENTER, 0, 100, activity);
        } else {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net),
                    Gravity.BOTTOM, 0, 100, activity);
        }
    }
}
