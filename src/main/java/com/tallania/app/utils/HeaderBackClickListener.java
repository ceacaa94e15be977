/*
 * Back-button handler that forwards the click to the fragment's activity onBackPressed, so it
 * behaves like the system back key.
 */
package com.tallania.app.utils;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 标题栏返回：回到上一页（首页的子页面出栈）
 */
class HeaderBackClickListener implements View.OnClickListener {
    final Fragment fragment;

    HeaderBackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
