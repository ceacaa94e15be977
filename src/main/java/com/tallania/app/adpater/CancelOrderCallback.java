/*
 * Handles the server's reply to a cancel request sent by MyLessonOrderAdapter.cancelOrder. Both
 * outcomes first dismiss the loading dialog that method showed, then report the result in a toast.
 * When the reply counts as a success, the cancelled order is removed from the adapter's list and
 * the list is redrawn.
 */
package com.tallania.app.adpater;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.bean.MyLessonOrder;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback implements JsonResponseListener {
    final MyLessonOrderAdapter adapter;
    final LoadingDialog dialog;
    final com.tallania.app.bean.MyLessonOrder order;

    CancelOrderCallback(MyLessonOrderAdapter adapter, LoadingDialog dialog,
                        com.tallania.app.bean.MyLessonOrder order) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.order = order;
    }

    @Override
    public void onSuccess(JSONObject response) {
        dialog.dismiss();
        // Success means the message field contains the localized success string, so it depends on
        // the server's wording matching that resource. A missing message field throws
        // JSONException, which is only printed, and the order stays in the list.
        try {
            //接收返回值
            if (response.getString("message").contains(adapter.context.getResources().getString(R.string.success))) {
                ToastUtils.showToast(adapter.context.getResources().getString(R.string.cancel_success), Gravity.CENTER, 0, 0, adapter.context);
                // ArrayList.remove(Object) matches by equals against the order given to
                // cancelOrder, so the row disappears without refetching the list.
                adapter.orders.remove(order);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(adapter.context.getResources().getString(R.string.cancel_failure), Gravity.CENTER, 0, 0, adapter.context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        dialog.dismiss();
        // A failure while the network is available is reported as a timeout; otherwise it is
        // reported as no connection.
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            ToastUtils.showToast(adapter.context.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, adapter.context);
        } else {
            ToastUtils.showToast(adapter.context.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, adapter.context);
        }
    }
}
