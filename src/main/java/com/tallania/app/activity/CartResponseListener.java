/*
 * Receives the result of the cart JSON-array request and updates the state it shares with
 * MyShoppingCartActivity: the order list, the adapter, and the visibility of the loading, failure,
 * empty and list views. Both callbacks end by clearing isLoadingMore and calling
 * onRefreshComplete, so the pull-to-refresh list stops its indicator however the request ends.
 * Whether a response replaces or appends orders depends on isLoadingMore as it stands when the
 * response arrives.
 */
package com.tallania.app.activity;

import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.MyLessonOrder;
import com.tallania.app.utils.JsonArrayListener;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

class CartResponseListener implements JsonArrayListener {
    final MyShoppingCartActivity activity;

    CartResponseListener( MyShoppingCartActivity mShoppingCartActivity) {
        this.activity = mShoppingCartActivity;
    }

    @Override
    public void onErrorResponse( VolleyError error) {
        LogUtils.e("error----", error.toString());

        // When the device reports an available network the failure is shown as a timeout;
        // otherwise the no-network message is shown.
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

        if ( activity.loadingView.getVisibility() == View.VISIBLE ) {
            activity.loadingView.setVisibility(View.GONE);
        }

        // After any error only the failure view stays visible; the list and the empty view are
        // hidden even if older orders are still held in lessonOrders.
        activity.requestFailureView.setVisibility(View.VISIBLE);
        activity.searchNothingView.setVisibility(View.GONE);
        activity.cartList.setVisibility(View.GONE);
        activity.isLoadingMore = false;
        activity.cartList.onRefreshComplete();
    }

    @Override
    public void onResponse( JSONArray response) {
        LogUtils.e("response----", response.toString());

        // A fresh load replaces the held orders, while a load-more keeps them so the parsed page
        // is appended after them.
        if (!activity.isLoadingMore) {
            activity.lessonOrders.clear();
        }

        Gson gson = new Gson();
        // The TypeToken subclass carries the generic List<MyLessonOrder> type, which Gson needs to
        // build typed order objects from each array element.
        ArrayList<MyLessonOrder> orders = gson.fromJson(response.toString(),
                new CartTypeToken(CartResponseListener.this).getType());
        activity.lessonOrders.addAll(orders);
        activity.cartAdapter.setOrders( activity.lessonOrders);

        if ( activity.loadingView.getVisibility() == View.VISIBLE ) {
            activity.loadingView.setVisibility(View.GONE);
        }

        // The empty view is chosen only for an empty first page: with isLoadingMore true and 10
        // orders already held, an empty page leaves 10 orders and shows the list.
        if (activity.lessonOrders.size() == 0 && !activity.isLoadingMore) {
            activity.searchNothingView.setVisibility(View.VISIBLE);
            activity.requestFailureView.setVisibility(View.GONE);
            activity.cartList.setVisibility(View.GONE);
        }
        else {
            activity.cartList.setVisibility(View.VISIBLE);
            activity.searchNothingView.setVisibility(View.GONE);
            activity.requestFailureView.setVisibility(View.GONE);
        }

        // Reset after the views are updated, so the next response counts as a fresh load unless
        // the flag is set again.
        activity.isLoadingMore = false;
        activity.cartList.onRefreshComplete();
    }

}
