/*
 * Fetches the wallet balance in the background and shows it in MyMoneyFragment. doInBackground
 * calls "GetBlance" with the saved user code. onPostExecute runs on the UI thread: when the result
 * is null it shows the error state and a timeout or no-network toast, and otherwise it writes the
 * formatted balance into balanceView.
 */
package com.tallania.app.fragment;

import android.os.AsyncTask;
import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.ApiClient;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.PreferenceUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

/*
 * 我的钱包 - 查询余额
 */
class BalanceLoadTask extends AsyncTask<Void, Void, Object> {
    final MyMoneyFragment fragment;

    BalanceLoadTask(MyMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        HashMap<String, Object> params = new HashMap<>();
        // Empty string when no user code is stored.
        params.put("uname", PreferenceUtils
                .getString(mApplication.getInstance(), "UserCode", ""));
        params.put("pass", "API_PASS_PLACEHOLDER");
        return ApiClient.call("GetBlance", params);
    }

    @Override
    protected void onPostExecute(Object s) {
        // Skips the UI update when the fragment was detached, or its activity started finishing,
        // while the request was running.
        if (!fragment.isAdded() || fragment.getActivity().isFinishing()) {
            return;
        } else if (s == null) {
            fragment.loadingLayout.showError();
            // A null result while the network is available is reported as a timeout; otherwise the
            // toast says there is no network.
            if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                ToastUtils.showToast(fragment.getResources().getString(R
                        .string.request_timeout), Gravity.CENTER, 0, 0, fragment.getActivity());
            } else {
                ToastUtils.showToast(fragment.getResources().getString(R.string
                        .no_net), Gravity.CENTER, 0, 0, fragment.getActivity());
            }
        } else {
            fragment.loadingLayout.showContent();
            // The result is parsed as a float and shown with two decimals, for example "12.5"
            // becomes "12.50". A non-numeric reply throws NumberFormatException.
            fragment.balanceView.setText(String.format("%1$.2f", Float
                    .parseFloat(s.toString())));
        }
    }
}
