/*
 * Dialog button listener for the course details page that only dismisses the dialog it was clicked
 * in; the stored activity is not used.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

// 课程详细页对话框的取消监听
class CourseDetailsCancelListener implements DialogInterface.OnClickListener
{

    /**
     * 外部类实例
     */
    final CourseDetailsActivity activity;

    CourseDetailsCancelListener(CourseDetailsActivity course)
    {
        super();
        this.activity = course;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}
