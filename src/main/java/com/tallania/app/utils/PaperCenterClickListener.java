/*
 * Click handler that opens PaperCenterActivity through the fragment it was built with, using the
 * fragment's host activity as the Intent's context.
 */
package com.tallania.app.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tallania.app.activity.PaperCenterActivity;

/**
 * 打开组卷中心
 */
class PaperCenterClickListener implements View.OnClickListener {
    final Fragment fragment;

    PaperCenterClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PaperCenterActivity.class));
    }
}
