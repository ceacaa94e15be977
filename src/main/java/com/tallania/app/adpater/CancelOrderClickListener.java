/*
 * Click handler for a row's cancel button that passes its bound order to
 * MyLessonOrderAdapter.cancelOrder, which shows a loading dialog and sends the delete request.
 */
package com.tallania.app.adpater;

import android.view.View;

import com.tallania.app.bean.MyLessonOrder;

class CancelOrderClickListener implements View.OnClickListener {
    final MyLessonOrderAdapter adapter;
    final com.tallania.app.bean.MyLessonOrder order;

    CancelOrderClickListener(MyLessonOrderAdapter adapter, com.tallania.app.bean.MyLessonOrder order) {
        this.adapter= adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        //取消订单
        adapter.cancelOrder(order);
    }
}
