/*
 * Handles the login reply. It reads HeadPic, UserName, UserCode and Phone from the JSON, stores
 * them in preferences and marks the activity result OK. It then derives a session key by
 * encrypting a fixed prefix joined with the user code, and starts a LoginAccountRunnable on a new
 * thread to set up the chat account. The result is set before that thread runs, so the caller sees
 * OK whatever the chat steps do. Any exception hides the loading bar and toasts a user error, and
 * a request error toasts a timeout or no-network message depending on connectivity.
 */
package com.tallania.app.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.EncryptUtils;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

/*
 * 登陆响应
 */
class LoginResponseListener implements JsonResponseListener {
    final LoginFragment fragment;

    LoginResponseListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onSuccess(JSONObject result) {

        try {
            LogUtils.log("login---------",result+"");
            // getString throws JSONException when a key is missing; because all four reads come
            // before any write, a missing field saves nothing.
            String headerPic = result.getString("HeadPic");
            String username = result.getString("UserName");
            String usercode = result.getString("UserCode");
            String phone = result.getString("Phone");
            //保存用户头像地址
            PreferenceUtils.put(mApplication.getInstance(), "HeaderPic",headerPic);
            //保存用户名
            PreferenceUtils.put(mApplication.getInstance(), "UserName", username);
            //保存用户code
            PreferenceUtils.put(mApplication.getInstance(), "UserCode", usercode);
            //保存手机号
            PreferenceUtils.put(mApplication.getInstance(), "phoneNumber", phone);
            //设置回调值
            fragment.getActivity().setResult(Activity.RESULT_OK,null);
            //注册到环信（以usercode为用户账号，sessionKey为用户密码）
            String sessionKey = EncryptUtils.encrypt("PASSWORD_SALT_PLACEHOLDER" + usercode);
            //登录环信
            new Thread(new LoginAccountRunnable(this, usercode, sessionKey)).start();
        } catch (Exception e) {
            // Reached from any exception in the try block, including a failed field read before
            // anything is stored.
            fragment.loadingBar.setVisibility(View.GONE);
            ToastUtils.showToast(fragment.getResources().getString(R.string.user_error),
                    Gravity.CENTER, 0, 100, fragment.getActivity());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.loadingBar.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 100, fragment.getActivity());
        } else {
            // The offline toast uses BOTTOM gravity and the timeout toast uses CENTER; both are
            // offset 100 pixels on y.
            ToastUtils.showToast(fragment.getResources().getString(R.string.no_net),
                    Gravity.BOTTOM, 0, 100, fragment.getActivity());
        }
    }
}
