/*
 * Lists the activity's download entries as rows with a name, a length and a checkbox, reading the
 * activity's shared downloadList and isAllSelected on every bind. Views are reused through a
 * holder kept in each view's tag. Each bind also writes select-all into the record and attaches a
 * new click listener tied to that record.
 */
package com.tallania.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallania.app.R;
import com.tallania.app.bean.DirectoryRecord;

public final class CourseDetailsDirectoryAdapter extends BaseAdapter
{

    final CourseDetailsActivity activity;

    public CourseDetailsDirectoryAdapter(CourseDetailsActivity course)
    {
        super();
        this.activity = course;
    }

    @Override
    public int getCount()
    {
        // The count is read from the activity's list each time, so rows follow whatever that list
        // holds.
        return activity.downloadList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CourseDetailsDirectoryHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(activity, R.layout.item_download, null);
            holder = new CourseDetailsDirectoryHolder(convertView);
            convertView.setTag(holder);

        } else
        {
            holder = (CourseDetailsDirectoryHolder) convertView.getTag();
        }
        // 获取录播视频的实例
        DirectoryRecord record = (DirectoryRecord) activity.downloadList.get(position);
        holder.nameView.setText(record.getVideoName());
        // The length is shown as the raw number, with no formatting.
        holder.lengthView.setText(String.valueOf(record.getVideoTimeLenght()));
        // When select-all is on, a record whose own flag is false still shows as checked; the
        // following lines then set that flag.
        holder.checkBox.setChecked(activity.isAllSelected || record.isSelected());
        // 全选时记录选中状态
        if (activity.isAllSelected)
            record.setIsSelected(true);
        // 复选框添加点击事件
        holder.checkBox.setOnClickListener(new CourseDetailsCheckListener(this, record));
        return convertView;
    }
}
