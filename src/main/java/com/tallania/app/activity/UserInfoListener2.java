/*
 * Stores the user profile returned by the server in preferences and refreshes the personal
 * fragment when it exists. If any expected field is missing, the user is treated as logged out:
 * login data is cleared, MainActivity's fragments are refreshed, and a dialog says the login has
 * ended. Request errors are ignored.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.fragment.PersonalFragment;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息
 */
class UserInfoListener2 implements JsonResponseListener {
    final MainActivity mainActivity;

    UserInfoListener2( MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess( JSONObject response) {
        try {
            // All four fields are read before anything is written, so a missing field throws
            // before the preferences change and no partial profile is saved.
            String headerPic = response.getString("HeadPic");
            String userName = response.getString("UserName");
            String userCode = response.getString("UserCode");
            String phoneNumber = response.getString("Phone");

            // Preferences are written through the application instance, not the activity.
            PreferenceUtils.put(mApplication.getInstance(),
                    "HeaderPic", headerPic);
            PreferenceUtils.put(mApplication.getInstance(),
                    "UserName", userName);
            PreferenceUtils.put(mApplication.getInstance(),
                    "UserCode", userCode);
            PreferenceUtils.put(mApplication.getInstance(), "phoneNumber",
                    phoneNumber);

            // The fragment may not have been created yet; in that case only the preferences are
            // updated.
            if (mainActivity.personalFragment != null) {
                ((PersonalFragment) mainActivity.personalFragment)
                        .refreshUserInfo();
            }
        } catch ( JSONException e) {
            // Any JSON error here, including a missing field, is handled as an ended login.
            mApplication.getInstance().clearLoginData();
            mainActivity.refreshFragments();

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mainActivity);
            builder.setMessage(mainActivity.getResources()
                    .getString(R.string.login_is_out));
            // The only button closes the dialog through DismissClickListener2.
            builder.setPositiveButton(
                    mainActivity.getResources().getString(R.string.Sure_yj),
                    new DismissClickListener2(this));
            builder.show();
        }
    }

    @Override
    public void onError(VolleyError error) {
    }

}
