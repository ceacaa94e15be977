/*
 * Handles the reply to deleting the selected papers in PaperCenterActivity. A message containing
 * the localized success string removes the selected items from the papers list, clears the
 * adapter's selection and refreshes the list; any other message shows a delete-failed toast.
 * Network errors dismiss the loading dialog and show a timeout or no-network toast.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

class PaperDeleteListener implements JsonResponseListener {
    final PaperCenterActivity activity;
    final LoadingDialog dialog;
    /**
     * Raw list of the papers sent for deletion; removeAll later drops every entry of papers that
     * equals one of them.
     */
    final LinkedList selectedItems;

    PaperDeleteListener( PaperCenterActivity mPaperCenterActivity,  LinkedList selectedItems,  LoadingDialog dialog) {
        this.activity = mPaperCenterActivity;
        this.selectedItems = selectedItems;
        this.dialog = dialog;
    }

    @Override
    public  void onSuccess( JSONObject response) {
        try {
            // This is a substring test, so any message that contains the success text counts, not
            // only an exact match.
            if (response.getString("message")
                    .contains(activity.getResources()
                            .getString(R.string.success))) {
                // 如果删除成功，从列表移除
                activity.papers.removeAll(selectedItems);
                // Selection is cleared once the selected papers are gone from the list.
                activity.adapter.clearSelection();
                // 更新数据源
                activity.adapter.notifyDataSetChanged();
            }
            else {
                ToastUtils.showToast(activity.getResources()
                                .getString(R.string.Delete_failed),
                        Gravity.CENTER,
                        0, 0, activity);
            }

            // The dialog is dismissed on both branches once the message has been read.
            dialog.dismiss();
        } catch ( JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public  void onError( VolleyError error) {

        dialog.dismiss();

        // As in the other listeners, a reachable network turns the failure into a timeout message.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getResources()
                            .getString(R.string.request_timeout),
                    Gravity.CENTER,
                    0, 0, activity);
        }
        else {
            ToastUtils.showToast(activity.getResources()
                            .getString(R.string.no_net),
                    Gravity.CENTER,
                    0, 0, activity);
        }
    }

}
