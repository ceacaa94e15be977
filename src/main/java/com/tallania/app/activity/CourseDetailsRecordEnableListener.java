/*
 * Resumes playback on click. It sets playbackNormal, shows the loading view and then plays the
 * current video, in that order, so the loading indicator is up before playback starts.
 */
package com.tallania.app.activity;

import android.view.View;

/**
 * 点击继续播放视频的监听
 */
class CourseDetailsRecordEnableListener implements View.OnClickListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordEnableListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.playbackNormal = true;
        activity.showLoading();
        activity.playCurrentVideo();
    }

}
