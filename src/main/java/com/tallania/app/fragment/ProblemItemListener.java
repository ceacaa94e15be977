/*
 * Opens a tapped problem. If the user is logged in, it starts ProblemsDetailsActivity with the
 * PaperTest's fields as extras under request code 1. Otherwise it toasts and starts LoginActivity
 * under request code 7.
 */
package com.tallania.app.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.app.R;
import com.tallania.app.activity.LoginActivity;
import com.tallania.app.activity.ProblemsDetailsActivity;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.PaperTest;
import com.tallania.app.utils.ToastUtils;

final class ProblemItemListener implements AdapterView.OnItemClickListener {
    final MassiveProblemFragment fragment;

    ProblemItemListener(MassiveProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read before the login check but used only in the logged-in branch.
        PaperTest test = (PaperTest) parent.getItemAtPosition(position);
        if (!mApplication.getInstance().isLoggedIn()) {
            ToastUtils.showToast(fragment.getActivity().getResources().getString(R.string.please_loginOn_before_start),
                    Gravity.CENTER, 0, 0, fragment.getActivity());
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(intent, 7);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ProblemsDetailsActivity.class);
            // These extra keys are plain strings, so the detail activity must read them back with
            // exactly the same names.
            intent.putExtra("Questions", test.getQuestions());
            intent.putExtra("QuestionCode", test.getQuestionCode());
            intent.putExtra("QuestionTypeCode", test.getQuestionTypeCode());
            intent.putExtra("Analysis", test.getAnalysis());
            intent.putExtra("CorrectAnswer", test.getCorrectAnswer());
            fragment.startActivityForResult(intent, 1);
        }
    }
}
