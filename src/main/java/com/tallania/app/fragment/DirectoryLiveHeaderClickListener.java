/*
 * Handles taps on the live directory header. Logged-out users are sent to login, and an upcoming
 * lesson is refused with a toast. Otherwise the host activity's action button text decides between
 * ordering, a prompt to apply first, or playing the highlighted live lesson.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.ToastUtils;

class DirectoryLiveHeaderClickListener implements View.OnClickListener {
    final DirectoryLiveAdapter adapter;

    DirectoryLiveHeaderClickListener(DirectoryLiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!mApplication.getInstance().isLoggedIn()) {
            ToastUtils.showToast(adapter.fragment.getResources().getString(R.string.please_loginOn_before_start), Gravity.CENTER, 0, 0, adapter.fragment.getActivity());
            Intent intent = new Intent(adapter.fragment.getActivity(), LoginActivity.class);
            // Request code 7 marks this login request when its result returns to the fragment.
            adapter.fragment.startActivityForResult(intent, 7);
        } else {
            // State 2 is the upcoming lesson; the toast sits 70dp above the bottom of the screen.
            if (adapter.fragment.liveBeing.getState() == 2) {
                ToastUtils.showToast(adapter.fragment.getResString(R.string.not_in_class_time), Gravity.BOTTOM, 0, DensityUtils.dip2px(adapter.fragment.getActivity(), 70), adapter.fragment.getActivity());
            } else {
                // The action button's current text stands for the purchase state: the purchase
                // text submits an order, and the application text asks the user to apply first.
                if (adapter.fragment.activity.actionView.getText().equals(adapter.fragment
                        .getResString(R.string.Purchase_immediately))) {
                    adapter.fragment.activity.submitLessonOrder();
                } else if (adapter.fragment.activity.actionView.getText().equals(adapter.fragment
                        .getResString(R.string.Immediate_application))) {
                    ToastUtils.showToast(adapter.fragment.getResString(R.string.please_first_to_application), Gravity.BOTTOM, 0, 0, adapter.fragment.getActivity());
                } else {
                    // liveBeing holds a zero-based list index, so it is shifted by one to the
                    // adapter position that playLive takes, e.g. index 0 plays position 1.
                    adapter.fragment.playLive(adapter.fragment.liveBeing.getPosition() + 1);
                }
            }
        }
    }
}
