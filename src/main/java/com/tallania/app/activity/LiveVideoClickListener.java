/*
 * Dialog button that opens the live video page, passing the live info and a direct code in the
 * bundle.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;

// 观看直播视频点击监听
class LiveVideoClickListener implements DialogInterface.OnClickListener
{
    final CourseDetailsActivity activity;

    LiveVideoClickListener(CourseDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.skipReload = true;
        // 跳转到直播视频
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveInfo", activity.liveInfo);
        // The stored directCode is preferred; only when it is null is getDirectTaskCode asked for
        // one.
        bundle.putString("directCode", activity.directCode == null ? activity.getDirectTaskCode() : activity.directCode);
        activity.startActivityWithBundle(activity, LiveVideoActivity.class, bundle);
    }

}
