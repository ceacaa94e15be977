/*
 * Toggles whether a problem row is selected in the shared static
 * MassiveProblemFragment.questionMaps, acting only on clicks of the ll_item1 view. Users who are
 * not logged in get a toast and the login screen instead.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.utils.ToastUtils;

import java.util.HashMap;

class ProblemItemClickListener implements View.OnClickListener {
    final ProblemListAdapter adapter;
    final int position;
    final ProblemItemViewHolder holder;

    ProblemItemClickListener(ProblemListAdapter adapter, int position, ProblemItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item1: {
                if (!mApplication.getInstance().isLoggedIn()) {
                    ToastUtils.showToast(adapter.fragment.getActivity().getResources().getString(R.string.please_loginOn_before_start),
                            Gravity.CENTER, 0, 0, adapter.fragment.getActivity());
                    Intent intent = new Intent(adapter.fragment.getActivity(), LoginActivity.class);
                    // The login result comes back to the fragment's onActivityResult under request
                    // code 7.
                    adapter.fragment.startActivityForResult(intent, 7);
                } else {
                    HashMap<String, Object> questionMap = adapter.fragment.buildQuestionMap(position);
                    // remove uses HashMap equality, so it drops the stored entry with the same
                    // keys and values even though questionMap is a new object. Two clicks on one
                    // row add and then remove it.
                    if (MassiveProblemFragment.containsQuestion(questionMap)) {
                        MassiveProblemFragment.questionMaps.remove(questionMap);
                        // The removed map is emptied once it is no longer held by questionMaps.
                        questionMap.clear();
                        holder.checkImage.setImageResource(R.drawable.paper_unchecked);
                    } else {
                        holder.checkImage.setImageResource(R.drawable.paper_checked);
                        MassiveProblemFragment.questionMaps.add(questionMap);
                    }
                }
                break;
            }
        }
    }
}
