/*
 * Dialog button listener that just dismisses the dialog it belongs to; the activity reference is
 * kept but never read in onClick.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框监听
 */
class CourseDetailsCloseDialogListener implements DialogInterface.OnClickListener
{

    /**
     * 外部类实例
     */
    final CourseDetailsActivity activity;

    CourseDetailsCloseDialogListener(CourseDetailsActivity course)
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
