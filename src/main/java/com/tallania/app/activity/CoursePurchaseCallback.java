/*
 * Handles the reply to a course purchase request. Both paths first close the loading dialog if it
 * is showing. An error then shows either a timeout toast or a no-network toast, depending on
 * connectivity. A success message containing the localized insert-success or already-exists text
 * opens the purchase page with the order id and the course details.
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

// 课程购买回调
class CoursePurchaseCallback implements JsonResponseListener
{
    final CourseDetailsActivity activity;
    final LoadingDialog loadingDialog;

    CoursePurchaseCallback(CourseDetailsActivity activity, LoadingDialog loadingdialog)
    {
        this.activity = activity;
        loadingDialog = loadingdialog;
    }

    @Override
    public void onError(VolleyError error)
    {
        // 关闭加载对话框
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        // 检查网络信息，并给出提示
        if (NetworkUtils.isNetworkAvailable(activity))
            ToastUtils.showToast(activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, activity);

        else
        {
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, activity);
        }
    }

    @Override
    public void onSuccess(JSONObject response)
    {
        LogUtils.log("response---------", response.toString());
        // 关闭加载对话框
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        try
        {
            // An existing order is handled like a new one, so a repeated purchase reopens payment
            // with the id from "OrderId". Any other message does nothing visible.
            if (response.getString("message").contains(activity.getResources().getString(R.string.insert_success)) || response.getString("message").contains(activity.getResources().getString(R.string.existence)))
            {
                // 传入订单信息并跳转到购买页
                Bundle bundle = new Bundle();
                // If "OrderId" is missing, getString throws, the exception is only printed and the
                // purchase page is not opened.
                bundle.putString("orderId", response.getString("OrderId"));
                bundle.putString("videoName", activity.videoName);
                bundle.putString("coverPic", activity.coverPic);
                bundle.putDouble("price", activity.price);
                activity.startActivityWithBundle(activity, CoursePurchaseActivity.class, bundle);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
