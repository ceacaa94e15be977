/*
 * Closes the course details page. When isCollection is set, it first returns RESULT_OK with an
 * "isCancel" extra carrying isCanceled, which the collect callback updates.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// 课程详细退出监听器
class CourseDetailsExitListener implements View.OnClickListener
{

    /**
     * 外部类实例
     */
    final CourseDetailsActivity activity;

    CourseDetailsExitListener(CourseDetailsActivity course)
    {
        super();
        this.activity = course;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.isCollection)
        {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isCancel", activity.isCanceled));
        }
        activity.finish();
    }

}
