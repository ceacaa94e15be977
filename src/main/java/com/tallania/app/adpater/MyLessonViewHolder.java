/*
 * Holds one order row's views for MyLessonOrderAdapter.getView, including the pay-status bar and
 * its cancel and pay buttons. These buttons get new click listeners each time an unpaid order is
 * bound.
 */
package com.tallania.app.adpater;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 订单ViewHolder
 *
 */
final class MyLessonViewHolder {
    TextView titleText;
    NetworkImageView coverImage;
    TextView courseNameText;
    TextView priceText;
    TextView joinDateText;
    TextView statusText;
    LinearLayout payStatusLayout;
    TextView cancelButton;
    TextView payButton;
    final MyLessonOrderAdapter adapter;

    MyLessonViewHolder(MyLessonOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
