/*
 * Dialog button listener for the recorded-course page that just dismisses the clicked dialog; the
 * activity field is not read.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框监听
 */
class CourseDetailsRecordDismissListener implements DialogInterface.OnClickListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordDismissListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
