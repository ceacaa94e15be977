/*
 * Sends the payment ("PayTrade") in the background with the user code, order number, amount,
 * entered payment password and subject. The order fields come from the purchase screen's intent.
 * onPostExecute dismisses the loading dialog, then for a non-null reply shows the success toast
 * when the trimmed reply is "3" and the failure toast otherwise, closing the purchase screen
 * either way. A null reply only closes the dialog.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.ApiClient;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

class PayTask extends AsyncTask<Void, Void, Object> {
    /**
     * The purchase activity is reached through the chain confirmListener, then task, then
     * listener, then activity.
     */
    final PasswordConfirmListener confirmListener;
    final String password;
    final LoadingDialog progressDialog;
    PayTask(PasswordConfirmListener confirmListener1, String password1,
                   LoadingDialog progressDialog1) {
        confirmListener = confirmListener1;
        password = password1;
        progressDialog = progressDialog1;
    }

    @Override
    protected Object doInBackground(Void... args) {
        return requestPayment(args);
    }

    protected Object requestPayment(Void... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name", PreferenceUtils
                .getString(mApplication.getInstance(), "UserCode", ""));
        params.put("order_no", confirmListener.task.listener.activity.getIntent()
                .getStringExtra("orderId"));
        // The amount uses the same String.valueOf of price as the "MakeOrder" request, so both
        // requests carry the same text.
        params.put("order_amount", String
                .valueOf(confirmListener.task.listener.activity.price));
        params.put("paypass", password);
        params.put("subject", confirmListener.task.listener.activity.getIntent()
                .getStringExtra("videoName"));
        params.put("pass", "API_PASS_PLACEHOLDER");
        return ApiClient.call("PayTrade", params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (!confirmListener.task.listener.activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null reply gives no toast and leaves the purchase screen open.
        if (result != null) {
            if (confirmListener.task.listener.activity.isFinishing()) {
                return;
            }
            LogUtils.log("response---------", result.toString());
            // Only a reply that trims to exactly "3" counts as success; " 3\n" matches, but "30"
            // does not.
            if (result.toString().trim().equals("3")) {
                ToastUtils.showToast(confirmListener.task.listener.activity.getResources()
                        .getString(R.string.already_buy_success), Gravity.CENTER, 0, 0, confirmListener.task.listener.activity);
                confirmListener.task.listener.activity.finish();
            } else {
                ToastUtils.showToast(confirmListener.task.listener.activity.getResources()
                        .getString(R.string.buy_failure_later_try), Gravity.CENTER, 0, 0, confirmListener.task.listener.activity);
                confirmListener.task.listener.activity.finish();
            }
        }
    }
}
