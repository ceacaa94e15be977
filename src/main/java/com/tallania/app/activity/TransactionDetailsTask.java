/*
 * Loads the user's trade records for the activity's chosen time range in the background and shows
 * them on the transaction screen. onPreExecute shows the loading state. doInBackground calls the
 * SOAP service with the stored user code and password and builds one TransactionDetails per
 * returned item. onPostExecute replaces the activity's list and refreshes the adapter. A null
 * service result posts the error state from the background thread through runOnUiThread.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;

import com.tallania.app.bean.TransactionDetails;
import com.tallania.app.utils.ApiClient;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class TransactionDetailsTask extends AsyncTask<Void, Void, ArrayList<TransactionDetails>> {

    final YiPayTransactionDetailActivity activity;

    TransactionDetailsTask(YiPayTransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        this.activity.loadingLayout.showLoading();
    }

    protected ArrayList<TransactionDetails> loadTransactions(Void... params) {
        HashMap<String, String> map = new HashMap<>();
        // Credentials come from stored preferences, and an empty string is sent when a key is
        // absent.
        map.put("userCode", PreferenceUtils.getString(this.activity, "UserCode", ""));
        map.put("password", PreferenceUtils.getString(this.activity, "Password", ""));
        map.put("starttime", this.activity.beginTime);
        map.put("endtime", this.activity.endTime + "1");
        // A null result counts as failure; otherwise the result is cast to SoapObject, whose child
        // properties are the individual trade records.
        Object object = ApiClient.call("getTradeInfoList", map);
        SoapObject info;
        ArrayList<TransactionDetails> details = new ArrayList<>();
        if (object != null) {
            info = (SoapObject) object;
            int count = info.getPropertyCount();
            for (int i = 0; i < count; i++) {
                // Each child is read as a nested SoapObject, and its moneys, createtime, title and
                // tradetype properties must be present because toString is called on each.
                SoapObject item = (SoapObject) info.getProperty(i);
                TransactionDetails detail = new TransactionDetails();
                detail.setAmount(item.getProperty("moneys").toString());
                detail.setPayTime(item.getProperty("createtime").toString());
                detail.setTitle(item.getProperty("title").toString());
                detail.setTradetype(item.getProperty("tradetype").toString());
                details.add(detail);
            }
        } else {
            this.activity.runOnUiThread(new TransactionDetailsEmptyRunnable(this));
        }
        return details;
    }

    @Override
    protected ArrayList<TransactionDetails> doInBackground(Void... params) {
        return this.loadTransactions(params);
    }

    protected void showTransactions(ArrayList<TransactionDetails> transactions) {
        // Skips all view updates once the activity is finishing, because the result can arrive
        // after the screen has closed.
        if (this.activity.isFinishing()) {
            return;
        }
        if (transactions != null) {
            // An empty list shows the empty state and leaves the activity's previous entries
            // untouched.
            if (!transactions.isEmpty()) {
                // Clears first, so a reload replaces the entries instead of appending to them.
                this.activity.transactions.clear();
                this.activity.transactions.addAll(transactions);
                this.activity.adapter.setData(this.activity.transactions);
                this.activity.loadingLayout.showContent();
            } else {
                this.activity.loadingLayout.showEmpty();
            }
        }
    }

    @Override
    protected void onPostExecute(ArrayList<TransactionDetails> result) {
        this.showTransactions(result);
    }
}
