/*
 * Opens the course purchase screen when the pay button of an unpaid order is tapped. It passes the
 * order id, the product name as videoName, the cover path and the unit price as extras. The
 * activity is started from the adapter's context, so that context must be able to start
 * activities, such as an Activity.
 */
package com.tallania.app.adpater;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.app.activity.CoursePurchaseActivity;
import com.tallania.app.bean.MyLessonOrder;

class PayOrderClickListener implements View.OnClickListener {
    final MyLessonOrderAdapter adapter;
    final com.tallania.app.bean.MyLessonOrder order;

    PayOrderClickListener(MyLessonOrderAdapter adapter, com.tallania.app.bean.MyLessonOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        bundle.putString("videoName", order.getProductName());
        bundle.putString("coverPic", order.getCoverPic());
        bundle.putDouble("price", order.getUnitPrice());
        intent.putExtras(bundle);
        intent.setClass(adapter.context, CoursePurchaseActivity.class);
        adapter.context.startActivity(intent);
    }
}
