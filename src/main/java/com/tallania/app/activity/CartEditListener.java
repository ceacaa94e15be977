package com.tallania.app.activity;

import android.view.View;

class CartEditListener implements View.OnClickListener {
    /**
     * Activity whose views and order loading each click drives.
     */
    final MyShoppingCartActivity activity;

    CartEditListener( MyShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        // Hide the error and show loading before reloading orders, so a retry shows progress
        // instead of the old failure.
        activity.requestFailureView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadOrders();
    }

}
