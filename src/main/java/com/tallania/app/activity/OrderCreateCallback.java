/*
 * Handles the app server's reply to creating an order on the recorded course screen. Both outcomes
 * first dismiss the loading dialog if it is showing. A success reply whose message contains either
 * of two localized strings opens CoursePurchaseActivity with the order id, video name, cover
 * picture and price. A network error shows a timeout toast when connected, and a no-network toast
 * otherwise.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCreateCallback implements JsonResponseListener {
    final CourseDetailsRecordActivity activity;
    final LoadingDialog progressDialog;

    OrderCreateCallback(CourseDetailsRecordActivity activity,
                        LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(JSONObject response) {

        LogUtils.log("response---------", response.toString());
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // Both localized messages lead to the same purchase screen; any other message leaves
            // the user on this screen with no toast.
            if (response.getString("message").contains(activity.getResources()
                    .getString(R.string.insert_success)) ||
                    response.getString("message").contains(activity
                            .getResources().getString(R.string.existence))) {
                Bundle b = new Bundle();
                // A missing "OrderId" throws JSONException, which skips the navigation.
                b.putString("orderId", response.getString("OrderId"));
                // CreateOrderTask and PayTask later read "orderId" and "videoName" back from the
                // purchase screen's intent.
                b.putString("videoName", activity.videoName);
                b.putString("coverPic", activity.coverPic);
                b.putDouble("price", activity.price);
                activity.startActivityWithBundle(activity, CoursePurchaseActivity.class, b);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, activity);
        } else {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, activity);
        }
    }
}
