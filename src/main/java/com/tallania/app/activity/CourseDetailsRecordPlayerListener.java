/*
 * Player callback that keeps the cover overlay in step with the playback state.
 */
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
        // Nothing happens while coverLayout is null. Otherwise the cover is shown only when the
        // video is not playing and the loading layout is not visible; in every other case it is
        // hidden.
        if (activity.coverLayout != null)
        {
            // 视频暂停播放时出现图标
            if (!activity.videoView.isPlaying() && ((activity.videoLoadingLayout.getVisibility() != View.VISIBLE)))
            {
                activity.coverLayout.setVisibility(View.VISIBLE);
                return;
            }
            // 播放时隐藏
            activity.coverLayout.setVisibility(View.GONE);
        }
    }

}
