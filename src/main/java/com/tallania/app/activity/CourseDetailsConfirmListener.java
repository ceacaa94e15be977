/*
 * Positive button of the download prompt dialog. Clicking it asks the activity to show the
 * download selection dialog, and the prompt itself closes as alert buttons normally do.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

// 下载提示对话框的确定监听
class CourseDetailsConfirmListener implements DialogInterface.OnClickListener
{

    /**
     * 外部类实例
     */
    final CourseDetailsActivity activity;

    CourseDetailsConfirmListener(CourseDetailsActivity course)
    {
        super();
        this.activity = course;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 显示下载对话框
        activity.showDownloadDialog();

    }

}
