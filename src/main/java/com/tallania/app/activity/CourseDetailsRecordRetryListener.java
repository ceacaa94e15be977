/*
 * Retry button for a failed details request on the recorded-course page. It swaps the failure
 * layout for the loading layout, then broadcasts the "retrygetdetails" action so that any receiver
 * registered for it can reload the details.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;

// 获取课程详细时的重试按钮
class CourseDetailsRecordRetryListener implements View.OnClickListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordRetryListener(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.requestFailureLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        // 广播通知重新获取详情
        Intent intent = new Intent();
        intent.setAction("com.tallania.ykt.retrygetdetails");
        activity.sendBroadcast(intent);
    }

}
