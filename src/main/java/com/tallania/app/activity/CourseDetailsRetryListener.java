/*
 * Retry button for a failed details request. It swaps the failure layout for the loading layout,
 * then calls requestLiveDetails directly instead of broadcasting.
 */
package com.tallania.app.activity;

import android.view.View;

// 获取课程详细时的重试按钮
class CourseDetailsRetryListener implements View.OnClickListener
{

    /**
     * 外部类实例
     */
    final CourseDetailsActivity activity;

    CourseDetailsRetryListener(CourseDetailsActivity course)
    {
        super();
        this.activity = course;
    }

    @Override
    public void onClick(View v)
    {
        activity.requestFailureLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.requestLiveDetails();
    }

}
