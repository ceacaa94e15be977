/*
 * Checks the circle name on the create-circle screen before moving on to choosing members.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.utils.ToastUtils;

class NextStepClickListener implements View.OnClickListener {
    final CreateCircleActivity activity;

    NextStepClickListener(CreateCircleActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        String circleName = activity.nameEdit.getText().toString().trim();
        // The trimmed name needs at least two characters, so " a " trims to "a" and gets the
        // toast.
        if (TextUtils.isEmpty(circleName) || circleName.length() < 2) {
            ToastUtils.showToast(activity.getResources().getString(R.string.circle_name_can_not_be_null),
                    Gravity.CENTER, 0, 0, activity);
        } else {
            // The member screen is started with type "createCircle" and request code 18; its
            // result comes back to CreateCircleActivity's onActivityResult under that code.
            Intent intent = new Intent(activity, CircleMemberAddActivity.class).putExtra("type", "createCircle");
            activity.startActivityForResult(intent, 18);
        }
    }
}
