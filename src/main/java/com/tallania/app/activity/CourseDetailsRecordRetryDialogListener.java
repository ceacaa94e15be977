/*
 * Positive button of the playback dialog; clicking it restarts playback through the activity's
 * startPlay, and the dialog closes as alert buttons normally do.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

/**
 * 播放视频对话框确定按钮的监听
 */
class CourseDetailsRecordRetryDialogListener implements DialogInterface.OnClickListener
{

    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordRetryDialogListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.startPlay();
    }

}
