/*
 * Cancel button listener for the recorded-course page; it only dismisses the dialog and never
 * touches the activity.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

// 课程详细页对话框的取消监听
class CourseDetailsRecordCancelListener implements DialogInterface.OnClickListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordCancelListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
