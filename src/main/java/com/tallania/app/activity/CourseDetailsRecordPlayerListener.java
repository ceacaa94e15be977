package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.ijkplayer.PlayerControlListener;

class CourseDetailsRecordPlayerListener implements PlayerControlListener
{

    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordPlayerListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void updateOverlayVisibility()
    {
        if (activity.liveCode != null)
        {
            // 视频暂停播放时出现图标
            if (!activity.playerView.isPlaying() && ((activity.videoLoadingLayout.getVisibility() != View.VISIBLE)))
            {
                activity.liveCode.setVisibility(View.VISIBLE);
                return;
            }
            // 播放时隐藏
            activity.liveCode.setVisibility(View.GONE);
        }
    }

}
