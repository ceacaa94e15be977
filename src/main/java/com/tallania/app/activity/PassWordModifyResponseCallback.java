/*
 * Handles the server reply to a password change request. A reply whose message is ok saves the new
 * password in preferences, returns RESULT_OK to the caller and closes the screen. Any other
 * message is shown to the user as a toast. Request errors dismiss the loading dialog and show
 * either a timeout or a no-network message.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.bean.MyUser;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class PassWordModifyResponseCallback implements JsonResponseListener {
    final PassWordModifyActivity activity;
    final MyUser user;
    final LoadingDialog dialog;

    PassWordModifyResponseCallback(PassWordModifyActivity activity, MyUser myuser, LoadingDialog dialog) {
        this.activity = activity;
        this.user = myuser;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // If the reply has no message key, getString throws and the catch only prints the
            // trace; the dialog is not dismissed on that path.
            String message = jsonObject.getString("message");
            if (message.equals("ok")) {
                // The stored password is replaced only after the server confirms the change, so it
                // stays in step with the account.
                PreferenceUtils.put(activity, "Password",
                        user.getNewPass());
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                ToastUtils.showToast(activity,
                        R.string.passwordmodifysuccess);
                activity.finish();
                dialog.dismiss();
            } else {
                ToastUtils.showToast(message, Gravity.CENTER, 0, 0,
                        activity);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        dialog.dismiss();
        // With a connection present, the failure is reported as a timeout; otherwise it is
        // reported as no network.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout),
                    Gravity.CENTER, 0, 0, activity);
        } else {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER,
                    0, 0, activity);
        }
    }
}
