/*
 * Handles the reply to the combine request from the problem bag. On success it logs the reply,
 * shows a success toast, empties the shared question list, dismisses the loading dialog and closes
 * the screen. On error it logs the error and only dismisses the dialog, so the list stays intact
 * for another attempt.
 */
package com.tallania.app.activity;

import android.view.Gravity;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.fragment.MassiveProblemFragment;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class ProblemBagCombineCallback implements JsonResponseListener {
    final ProblemBagActivity activity;
    final LoadingDialog dialog;

    ProblemBagCombineCallback(ProblemBagActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(VolleyError error) {
        LogUtils.log("error", error.toString());
        dialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtils.log("response------------", response.toString());
        ToastUtils.showToast(activity.getResources().getString(R.string.already_combi_success),
                Gravity.CENTER, 0, 0, activity);
        // Clearing the shared list empties the bag once its questions have been combined.
        MassiveProblemFragment.questionMaps.clear();
        dialog.dismiss();
        activity.finish();
    }
}
