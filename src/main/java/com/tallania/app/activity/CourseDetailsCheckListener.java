/*
 * Flips a directory record's selected flag on each checkbox click, so the record rather than the
 * row view holds the choice that the download confirmation later reads.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.bean.DirectoryRecord;

// 复选框选择记录点击监听器
class CourseDetailsCheckListener implements View.OnClickListener
{
    final CourseDetailsDirectoryAdapter adapter;
    final DirectoryRecord record;

    CourseDetailsCheckListener(CourseDetailsDirectoryAdapter adapter, DirectoryRecord record)
    {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v)
    {
        record.setIsSelected(!record.isSelected());
    }

}
