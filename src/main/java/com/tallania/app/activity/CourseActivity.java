package com.tallania.app.activity;

import android.support.v4.app.Fragment;

import com.tallania.app.bean.CourseDetails;

public abstract class CourseActivity extends BaseVideoActivity {
    /**
     * 显示/隐藏一个fragment,由子类实现
     */
    public abstract void showFragment(Fragment fragment);

    public abstract void hideFragment(Fragment fragment);

    public abstract Boolean isPurchased ();

    /**
     * 获取课程id
     */
    public abstract String getCourseId();

    public abstract String getCourseName();

    /**
     * 显示课程信息
     */
    public abstract void showDetails(CourseDetails details);
 
}
