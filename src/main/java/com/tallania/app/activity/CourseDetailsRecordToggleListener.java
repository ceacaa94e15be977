/*
 * Select-all toggle for the recorded-course directory. It flips the activity's isDirty flag and
 * asks the adapter to redraw every row, so that the new state can be shown.
 */
package com.tallania.app.activity;

import android.view.View;

// 课程目录全选按钮监听
class CourseDetailsRecordToggleListener implements View.OnClickListener
{
    final DirectoryAdapter adapter;
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordToggleListener(CourseDetailsRecordActivity activity, DirectoryAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // 改变全选状态
        activity.isDirty = !activity.isDirty;
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

}
