/*
 * Refresh handler for the teacher screen that shows the loading state first, then calls
 * loadTeacher to fetch the teacher again.
 */
package com.tallania.app.activity;

import com.tallania.app.view.OnRefreshListener;

/**
 * 老师刷新监听器
 */
class TeacherRefreshListener implements OnRefreshListener {
    final TeacherActivity activity;

    TeacherRefreshListener(TeacherActivity teacherActivity) {
        this.activity = teacherActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadingLayout.showLoading();
        this.activity.loadTeacher();
    }
}
