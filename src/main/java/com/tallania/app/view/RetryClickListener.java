/*
 * Click listener for LoadingLayout's error hint that forwards each tap to the layout's retry
 * method.
 */
package com.tallania.app.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LoadingLayout layout;

    RetryClickListener(LoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.retry();
    }
}
