/*
 * Dialog button that sets skipReload and opens the recorded video page. It passes the course's
 * video list together with its price, study number, cover, name, code and abstract.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class RecordingVideoClickListener implements DialogInterface.OnClickListener
{
    final CourseDetailsActivity activity;

    RecordingVideoClickListener(CourseDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // 跳转到录播视频
        activity.skipReload = true;
        Bundle bundle = new Bundle();
        // 传入数据所在的位置
        bundle.putParcelableArrayList("videoList", activity.videoList);
        // Playback always starts with the first video in the list, at position 0.
        bundle.putInt("playPosition", 0);
        bundle.putDouble("price", activity.price);
        bundle.putString("studyNumber", activity.studyNumber);
        bundle.putString("coverPic", activity.coverPic);
        bundle.putDouble("price", activity.price);
        bundle.putString("videoName", activity.videoName);
        bundle.putString("videoCode", activity.videoCode);
        // The key is spelled "videoAbstruct", so the receiving page must read that exact key.
        bundle.putString("videoAbstruct", activity.videoAbstruct);
        activity.startActivityWithBundle(activity, RecordingVideoActivity.class, bundle);
    }

}
