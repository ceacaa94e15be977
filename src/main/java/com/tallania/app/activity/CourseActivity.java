/*
 * Abstract base for course screens built on the video activity: subclasses report when a fragment
 * is shown or hidden, receive course details, and supply the supplier code and type. isLive
 * records whether the course is a live one.
 */
package com.tallania.app.activity;

import android.support.v4.app.Fragment;

import com.tallania.app.bean.CourseDetails;

public abstract class CourseActivity extends BaseVideoActivity {
    /**
     * 是否直播课程
     */
    protected boolean isLive;

    /**
     * 显示/隐藏一个fragment,由子类实现
     */
    public abstract void onFragmentShown(Fragment fragment);

    public abstract void onFragmentHidden(Fragment fragment);

    /**
     * 显示课程信息
     */
    public abstract void setCourseDetails(CourseDetails details);

    public abstract Boolean isDontShow();

    public abstract String getSupplierCode();

    public abstract String getSupplierType();
 
}
