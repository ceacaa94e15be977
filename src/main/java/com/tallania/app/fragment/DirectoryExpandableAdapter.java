/*
 * Expandable-list adapter over the fragment's chapters list: each top-level ChapterInfo is a
 * group, and the DirectoryRecord entries in its getList() are its children. Group rows are plain
 * TextViews showing the chapter's video name, while child rows inflate a layout and keep a
 * ChapterViewHolder as the view tag. Every call reads fragment.chapters directly, so that list
 * must be filled before the adapter is set, and must change only together with a notification.
 */
package com.tallania.app.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.ChapterInfo;
import com.tallania.app.bean.DirectoryRecord;

/*
 * 章节数据适配
 */
public class DirectoryExpandableAdapter extends BaseExpandableListAdapter{
    /**
     * Gives both the chapters data and the activity used as the Context for inflating and building
     * views.
     */
    final DirectoryRecordFragment fragment;

    public DirectoryExpandableAdapter(DirectoryRecordFragment directoryRecordFragment) {
        this.fragment = directoryRecordFragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The cast in getChildView assumes every element of a chapter's getList() is a
        // DirectoryRecord.
        return fragment.chapters.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the index within their group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 获取指定的索引数据
        DirectoryRecord record = (DirectoryRecord) getChild(groupPosition, childPosition);

        // 绑定数据
        ChapterViewHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled row already carries its holder as
        // its tag.
        if(convertView == null){
            holder = new ChapterViewHolder(this);
            convertView = View.inflate(fragment.activity, R.layout.course_record_directory_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.course_name);
            holder.lengthText = (TextView) convertView.findViewById(R.id.course_time_length);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }
        holder.nameText.setText(record.getVideoName());
        // The time length is shown as its plain string value, with no unit or formatting.
        holder.lengthText.setText(String.valueOf(record.getVideoTimeLenght()));

        return convertView;
    }

    /**
     * 创建TextView，用于显示类别的标题。
     */
    public TextView createGroupTextView() {
        // The row height is 100 raw pixels and the left padding below is 45 pixels, both given
        // without dp conversion.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 100);
        TextView textView = new TextView(fragment.activity);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL
                | Gravity.LEFT);
        textView.setPadding(45, 0, 0, 0);
        return textView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //获取章下视频的数量
        return fragment.chapters.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // 获得课程章节数据
        return fragment.chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return fragment.chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored, so group rows are not
        // recycled.
        TextView textView = createGroupTextView();
        ChapterInfo chapter = (ChapterInfo) getGroup(groupPosition);
        textView.setText(chapter.getVideoName());
        return textView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
