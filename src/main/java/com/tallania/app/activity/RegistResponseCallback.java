/*
 * Handles the registration reply. Status y shows a success toast and closes the screen; any other
 * status shows a failure toast and leaves the form open. A request error shows a separate failure
 * message. The loading dialog is dismissed first on every path, so a reply that fails to parse
 * still clears it.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class RegistResponseCallback implements JsonResponseListener {
    final RegistActivity activity;

    RegistResponseCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.loadingDialog.dismiss();
        try {
            String status = jsonObject.getString("status");
            if ("y".equals(status)) {
                ToastUtils.showToast(activity, R.string.success_regist);
                activity.finish();
            } else {
                ToastUtils.showToast(activity, R.string.fail_regist1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity, R.string.fail_regist);
    }
}
