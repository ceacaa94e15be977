/*
 * Feeds an expandable list of friend groups. Each group is a header row with its name, online
 * count and an open/closed arrow, and each friend is a child row with an avatar and a nickname.
 * Every count and getter reads the adapter's own groups list, which is refreshed from the
 * fragment's friendGroups only inside notifyDataSetChanged. The rows therefore match what was last
 * announced while the fragment's list is being rebuilt. Ids are plain positions and are declared
 * unstable.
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
import com.tallania.app.bean.CircleFriends;
import com.tallania.app.bean.CircleFriendsGroup;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

import java.util.ArrayList;

/**
 * 我的好友列表（按好友分组）
 */
class CircleFriendsAdapter extends BaseExpandableListAdapter {
    /**
     * Owning fragment: it supplies the source list and the Activity used to inflate rows.
     */
    final CircleFriendsFragment fragment;
    // CircleFriendsLoadTask 在后台线程重建 fragment.friendGroups，列表只显示通知时的快照
    ArrayList<CircleFriendsGroup> groups = new ArrayList<CircleFriendsGroup>();

    CircleFriendsAdapter(CircleFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        // Makes a new list holding the same group objects, so later adds or removes in
        // friendGroups don't show until the next notify. The copy must happen before super so the
        // list view queries the new snapshot.
        groups = new ArrayList<CircleFriendsGroup>(fragment.friendGroups);
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects getFriends() to be non-null for every group.
        return groups.get(groupPosition).getFriends().size();
    }

    @Override
    public CircleFriendsGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CircleFriends getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getFriends().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. Because hasStableIds returns false, the list view does not rely
        // on them across data changes.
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
        // View-holder recycling: on first use, inflate the row and store its child views in the
        // tag; afterwards reuse them.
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
        CircleFriendsGroup group = groups.get(groupPosition);
        holder.groupNameText.setText(group.getGroupName());
        holder.numberText.setText(String.valueOf(group.getOnLineNumber()));
        // The arrow is set on every bind, so a recycled header never keeps the previous row's
        // open/closed state.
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
            // The default and error images are both the placeholder avatar, so a pending or
            // failing load looks the same.
            holder.headerImage.setDefaultImageResId(R.drawable.personal_image_default);
            holder.headerImage.setErrorImageResId(R.drawable.personal_image_default);
            holder.nameText = (TextView) convertView.findViewById(R.id.id_child_name);
            convertView.setTag(holder);
        } else {
            holder = (CircleChildHolder) convertView.getTag();
        }
        CircleFriends friend = getChild(groupPosition, childPosition);
        // Uri.encode escapes everything except letters, digits and _-!.~'()*, slashes included.
        // For example, "a b/c.png" becomes "a%20b%2Fc.png" before being appended to the fixed
        // host.
        holder.headerImage.setImageUrl("http://www.school-portal.example/" + Uri.encode(friend.getHeaderImage()), HttpUtils2.getImageLoader());
        holder.nameText.setText(friend.getNikeName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, otherwise the fragment's child-click listener never fires.
        return true;
    }
}
