/*
 * Close button handler for the local image picker that finishes the activity without setting a
 * result here.
 */
package com.tallania.app.activity;

import android.view.View;

/**
 * 关闭选择图片监听器
 */
class SelectImagesCloseListener implements View.OnClickListener {
    final SelectImagesFromLocalActivity activity;

    SelectImagesCloseListener(SelectImagesFromLocalActivity selectImagesFromLocalActivity) {
        this.activity = selectImagesFromLocalActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
