/*
 * Select-all toggle for the download directory. It flips isAllSelected and asks the adapter to
 * rebind every row; in getView the flag is copied into each checkbox and, when it is on, into each
 * record.
 */
package com.tallania.app.activity;

import android.view.View;

// 课程目录全选按钮监听
class CourseDetailsToggleListener implements View.OnClickListener
{
    final CourseDetailsDirectoryAdapter adapter;
    final CourseDetailsActivity activity;

    CourseDetailsToggleListener(CourseDetailsActivity activity, CourseDetailsDirectoryAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // 改变全选状态
        activity.isAllSelected = !activity.isAllSelected;
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

}
