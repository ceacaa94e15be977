/*
 * Positive button of the download prompt on the recorded-course page; it opens the download
 * selection dialog, and the prompt closes as alert buttons normally do.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

// 下载提示对话框的确定监听
class CourseDetailsRecordConfirmListener implements DialogInterface.OnClickListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordConfirmListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.showDownloadDialog();
    }

}
