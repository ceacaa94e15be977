/*
 * Handles a tap on one live directory row, using the lesson state and adapter position captured at
 * bind time. Lessons not in state 1 only get a not-in-class toast. For a broadcasting lesson, the
 * host activity's action button text decides between submitting an order, asking the user to apply
 * first, or playing the lesson at that position.
 */
package com.tallania.app.fragment;

import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ToastUtils;

class DirectoryLiveItemClickListener implements View.OnClickListener {
    final DirectoryLiveAdapter adapter;
    final int liveStatus;
    final int position;

    DirectoryLiveItemClickListener(DirectoryLiveAdapter adapter, int liveStatus, int position) {
        this.adapter = adapter;
        this.liveStatus = liveStatus;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only state 1 (broadcasting) goes further; ended and upcoming lessons get the same toast,
        // 70dp above the bottom.
        if (liveStatus != 1) {
            ToastUtils.showToast(adapter.fragment.getResString(R.string.not_in_class_time), Gravity.BOTTOM, 0, DensityUtils.dip2px(adapter.fragment.getActivity(), 70), adapter.fragment.getActivity());
        } else {
            if (adapter.fragment.activity.actionView.getText().equals(adapter.fragment.getResString(R.string.Purchase_immediately))) {
                adapter.fragment.activity.submitLessonOrder();
            } else if (adapter.fragment.activity.actionView.getText().equals(adapter.fragment.getResString(R.string.Immediate_application))) {
                ToastUtils.showToast(adapter.fragment.getResString(R.string.please_first_to_application), Gravity.BOTTOM, 0, 0, adapter.fragment.getActivity());
            } else {
                if (adapter.fragment.activity.actionView.getText().equals(adapter.fragment
                        .getResString(R.string.Purchase_immediately))) {
                    adapter.fragment.activity.submitLessonOrder();
                } else if (adapter.fragment.activity.actionView.getText().equals(adapter.fragment
                        .getResString(R.string.Immediate_application))) {
                    ToastUtils.showToast(adapter.fragment.getResString(R.string.please_first_to_application), Gravity.BOTTOM, 0, 0, adapter.fragment.getActivity());
                } else {
                    // position is the adapter position, one more than the liveItems index, which
                    // is how playLive expects it.
                    adapter.fragment.playLive(position);
                }
            }
        }
    }
}
