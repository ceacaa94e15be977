/*
 * Fetches the current user's account balance off the main thread and shows it on the course
 * purchase screen. doInBackground hands off to requestBalance, which sends the stored user code to
 * the "GetBlance" call. onPostExecute then either shows the error state with a toast, or shows the
 * content with the balance formatted to two decimals.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.ApiClient;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

class BalanceLoadTask extends AsyncTask<Void, Void, Object> {
    final CoursePurchaseActivity activity;

    BalanceLoadTask(CoursePurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return requestBalance(voids);
    }

    @Override
    protected void onPostExecute(Object s) {
        // A finishing activity gets no view updates at all, not even the error state.
        if (activity.isFinishing()) {
            return;
        } else if (s == null) {
            activity.loadingLayout.showError();
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity.getResources().getString(R
                        .string.request_timeout), Gravity.CENTER, 0, 0, activity);
            } else {
                ToastUtils.showToast(activity.getResources().getString(R.string
                        .no_net), Gravity.CENTER, 0, 0, activity);
            }
        } else if (s != null) {
            activity.loadingLayout.showContent();
            // The reply's text is parsed as a float and printed with two decimals, so "12.5"
            // becomes "12.50"; PayClickListener later parses this same text back to compare it
            // with the price.
            activity.myBalanceText
                    .setText(String.format("%1$.2f", Float
                            .parseFloat(s.toString())));
        }
    }

    protected Object requestBalance(Void... args) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty user code is sent when none is stored.
        params.put("uname", PreferenceUtils
                .getString(mApplication.getInstance(), "UserCode", ""));
        params.put("pass", "API_PASS_PLACEHOLDER");
        return ApiClient.call("GetBlance", params);
    }
}
