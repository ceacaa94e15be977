/*
 * Closes the recorded-course page. When isCollection is set, it first returns RESULT_OK with an
 * "isCancel" extra taken from isStarted, which the collect callback updates.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// 课程详细退出监听器
class CourseDetailsRecordExitListener implements View.OnClickListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordExitListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.isCollection)
        {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isCancel", activity.isStarted));

        }
        activity.finish();
    }

}
