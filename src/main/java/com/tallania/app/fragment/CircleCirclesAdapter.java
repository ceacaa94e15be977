/*
 * Adapts the circle groups to an ExpandableListView. Each group gets a header with its name, its
 * circle count and an expand arrow, and each circle gets a row with its avatar and name. The
 * adapter reads only its own groups copy, which is renewed in notifyDataSetChanged, so counts and
 * positions stay consistent between notifications. Rows are recycled through CircleGroupHolder and
 * CircleChildHolder tags.
 */
package com.tallania.app.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CircleCircles;
import com.tallania.app.bean.CircleCirclesGroup;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

import java.util.ArrayList;

/**
 * 我的圈子列表（分组：我创建的 / 我加入的）
 */
class CircleCirclesAdapter extends BaseExpandableListAdapter {
    /**
     * Supplies the activity used as the inflater context.
     */
    final CircleCircleFragment fragment;
    // CircleListTask 在后台线程重建 fragment.circleGroups，列表只显示通知时的快照
    ArrayList<CircleCirclesGroup> groups = new ArrayList<CircleCirclesGroup>();

    CircleCirclesAdapter(CircleCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        // Copies the list before notifying, so getGroupCount and getGroup work on one fixed list
        // until the next notification. Only the outer list is copied; the group objects are shared
        // with fragment.circleGroups.
        groups = new ArrayList<CircleCirclesGroup>(fragment.circleGroups);
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the group object's own circles list, which the copy above shares
        // rather than duplicates.
        return groups.get(groupPosition).getCircles().size();
    }

    @Override
    public CircleCirclesGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CircleCircles getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCircles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so an id does not follow a group when the list changes;
        // hasStableIds therefore returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CircleGroupHolder holder;
        // Inflates only when no recycled view is given. attachToRoot is false because the list
        // adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.adapter_circle_friends_group, parent, false);
            holder = new CircleGroupHolder();
            holder.groupNameText = (TextView) convertView.findViewById(R.id.id_groupName);
            holder.numberText = (TextView) convertView.findViewById(R.id.id_group_online_number);
            holder.triangleImage = (ImageView) convertView.findViewById(R.id.id_triangle);
            convertView.setTag(holder);
        } else {
            holder = (CircleGroupHolder) convertView.getTag();
        }
        CircleCirclesGroup group = groups.get(groupPosition);
        holder.groupNameText.setText(group.getCircleGroupName());
        // The header number is the group's circle count; a group with 3 circles shows "3".
        holder.numberText.setText(String.valueOf(group.getCircles().size()));
        // The arrow follows the expanded state that the list passes in each time it binds the
        // header.
        holder.triangleImage.setImageResource(isExpanded ? R.drawable.triangle_down : R.drawable.triangle_right);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CircleChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.adapter_circle_list_item, parent, false);
            holder = new CircleChildHolder();
            holder.headerImage = (NetworkCircleImageView) convertView.findViewById(R.id.id_child_image);
            // The same placeholder image is shown while the image loads and when loading fails.
            holder.headerImage.setDefaultImageResId(R.drawable.info_pic);
            holder.headerImage.setErrorImageResId(R.drawable.info_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.id_child_name);
            convertView.setTag(holder);
        } else {
            holder = (CircleChildHolder) convertView.getTag();
        }
        CircleCircles circle = getChild(groupPosition, childPosition);
        // Uri.encode escapes the image name before it is appended to the path; a space becomes
        // %20, for example.
        holder.headerImage.setImageUrl("http://www.school-portal.example/" + Uri.encode(circle.getCircleImage()), HttpUtils2.getImageLoader());
        holder.nameText.setText(circle.getCircleName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the fragment's onChildClick receive taps on circle rows.
        return true;
    }
}
