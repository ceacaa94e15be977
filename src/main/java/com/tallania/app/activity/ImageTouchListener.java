/*
 * Sets the adapter's touched flag on any touch of a checkbox, and returns false so the checkbox
 * still handles the touch itself.
 */
package com.tallania.app.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 图片触摸监听器
 */
class ImageTouchListener implements View.OnTouchListener{
    final ImageGridAdapter adapter;

    ImageTouchListener(ImageGridAdapter imageGridAdapter) {
        this.adapter = imageGridAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.adapter.touched = true;
        return false;
    }
}
