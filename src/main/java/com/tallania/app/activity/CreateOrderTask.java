/*
 * Starts payment for a course after the pay button is pressed. requestOrder sends the order
 * number, price, user code and video name, read from the purchase screen and its intent, to
 * "MakeOrder" in the background. onPostExecute dismisses the loading dialog and shows a toast for
 * a null reply. A reply containing "isEdit=0" opens the transaction password screen; any other
 * reply opens a dialog with a grid password field, forgot and set-new password links, and confirm
 * and cancel buttons. Confirm passes the entered password on to PasswordConfirmListener, which
 * starts PayTask.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.ApiClient;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

class CreateOrderTask extends AsyncTask<Void, Void, Object> {
    final PayClickListener listener;
    final LoadingDialog progressDialog;

    CreateOrderTask(PayClickListener listener, LoadingDialog progressDialog) {
        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Object doInBackground(Void... args) {
        return requestOrder(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The dialog is dismissed only while the activity is alive and the dialog is still
        // showing.
        if (!listener.activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (listener.activity.isFinishing()) {
            return;
        } else if (result == null) {
            if (NetworkUtils.isNetworkAvailable(listener.activity)) {
                ToastUtils.showToast(listener.activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, listener.activity);
            } else {
                ToastUtils.showToast(listener.activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, listener.activity);
            }
        } else if (result != null) {
            // A substring test on the reply's text form; every reply without "isEdit=0" leads to
            // the password dialog instead.
            if (result.toString().contains("isEdit=0")) {
                Bundle b = new Bundle();
                // "setpayword" is passed under the key "score" to the password screen;
                // SetNewPasswordClickListener opens the same screen without it.
                b.putString("score", "setpayword");
                listener.activity.startActivityWithBundle(listener.activity, TransactionPassWordModifyActivity.class, b);
            } else {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(listener.activity);
                builder.setTitle(listener.activity.getResources().getString(R.string.please_input_right_password));
                View customView = View.inflate(listener.activity, R.layout.dialog_payment_password, null);
                GridPasswordView pswView = (GridPasswordView) customView.findViewById(R.id.pswView);
                TextView forgetPwd = (TextView) customView.findViewById(R.id.forget_password);
                forgetPwd.setOnClickListener(new ForgetPasswordClickListener(this));
                TextView setPwd = (TextView) customView.findViewById(R.id.set_new_password);
                setPwd.setOnClickListener(new SetNewPasswordClickListener(this));
                builder.setView(customView);
                // The confirm listener gets the password view itself, so the digits are read when
                // confirm is clicked, not when the dialog is built.
                builder.setPositiveButton(listener.activity.getResources().getString(R.string.Sure_yj), new PasswordConfirmListener(this, pswView));
                builder.setNegativeButton(listener.activity.getResources().getString(R.string.cancel_yj), new DismissClickListener(this));
                builder.show();
            }
        }
    }

    protected Object requestOrder(Void... args) {
        HashMap<String, Object> params = new HashMap<>();
        // The order number and video name come from the extras that OrderCreateCallback put into
        // the purchase screen's intent.
        params.put("orderno", listener.activity.getIntent()
                .getStringExtra("orderId"));
        // The price is sent as String.valueOf of a number, so 9.9 goes out as "9.9".
        params.put("money", String.valueOf(listener.activity.price));
        params.put("userId", PreferenceUtils.getString(mApplication.getInstance(), "UserCode", ""));
        params.put("subject", listener.activity.getIntent()
                .getStringExtra("videoName"));
        return ApiClient.call("MakeOrder", params);
    }
}
