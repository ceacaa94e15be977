/*
 * Expandable-list adapter that shows the activity's friendGroups as groups and each group's
 * friends as checkable children. Counts, items and views are read live from the activity's lists,
 * so it keeps no copy of its own, and the activity must call notifyDataSetChanged after changing
 * them. Each row stores a view holder as its tag for reuse. Child checkboxes are bound to
 * CircleFriendCheckListener, which writes the picks back into the activity's selectedUsers.
 */
package com.tallania.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CircleFriends;
import com.tallania.app.bean.CircleFriendsGroup;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

final class CircleFriendsExpandAdapter extends BaseExpandableListAdapter
{
	CircleFriendsExpandAdapter(CircleMemberAddActivity circleMemberAddActivity)
	{
		this.activity = circleMemberAddActivity;
	}
	
	@Override
	public int getGroupCount()
	{
		int i = this.activity.friendGroups.size();
		return i;
	}
	
	@Override
	public int getChildrenCount(int paramInt)
	{
		// No bounds check is made here, so the position must be valid for friendGroups.
		int i = ((CircleFriendsGroup)this.activity.friendGroups.get(paramInt)).getFriends().size();
		return i;
	}
	
	@Override
	public Object getGroup(int paramInt)
	{
		Object localObject = this.activity.friendGroups.get(paramInt);
		return localObject;
	}
	
	@Override
	public Object getChild(int paramInt1, int paramInt2)
	{
		Object localObject = ((CircleFriendsGroup)this.activity.friendGroups.get(paramInt1)).getFriends().get(paramInt2);
		return localObject;
	}
	
	@Override
	public long getGroupId(int paramInt)
	{
		// A group's id is its position in friendGroups.
		long l = paramInt;
		return l;
	}
	
	@Override
	public long getChildId(int paramInt1, int paramInt2)
	{
		// A child's id is only its position within its group, so the first child of every group
		// gets id 0.
		long l = paramInt2;
		return l;
	}
	
	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
	{
		GroupViewHolder2 viewHolder;
		// Views are inflated and looked up only for a new row. A recycled row brings its holder
		// back through getTag.
		if (paramView == null)
		{
			viewHolder = new GroupViewHolder2(this);
			paramView = FrameLayout.inflate(this.activity, R.layout.adapter_circle_friends_group, null);
			int i = R.id.id_groupName;
			TextView localTextView = (TextView)paramView.findViewById(i);
			viewHolder.groupNameText = localTextView;
			i = R.id.id_group_online_number;
			localTextView = (TextView)paramView.findViewById(i);
			viewHolder.onlineNumberText = localTextView;
			i = R.id.id_triangle;
			ImageView localImageView = (ImageView)paramView.findViewById(i);
			viewHolder.triangleImage = localImageView;
			paramView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (GroupViewHolder2)paramView.getTag();
		}
		// The online-count view is hidden on every bind, so no group shows its online number here.
		viewHolder.onlineNumberText.setVisibility(View.GONE);
		TextView localTextView = viewHolder.groupNameText;
		String str = ((CircleFriendsGroup)this.activity.friendGroups.get(paramInt)).getGroupName();
		localTextView.setText(str);
		// paramBoolean is the expanded flag: an expanded group shows triangle_down, and a
		// collapsed one shows triangle_right.
		if (paramBoolean)
			viewHolder.triangleImage.setImageResource(R.drawable.triangle_down);
		else
			viewHolder.triangleImage.setImageResource(R.drawable.triangle_right);
		return paramView;
	}
	
	@Override
	public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
	{
        ChildViewHolder holder;
        if (paramView == null)
        {
        	holder = new ChildViewHolder(this);
            paramView = LinearLayout.inflate(this.activity, com.tallania.app.R.layout.adapter_select_circle_friends, null);
            int i = com.tallania.app.R.id.id_friend_header;
            NetworkCircleImageView localNetworkCircleImageView = (NetworkCircleImageView)paramView.findViewById(i);
            holder.headerImage = localNetworkCircleImageView;
            i = com.tallania.app.R.id.id_friend_name;
            TextView localTextView = (TextView)paramView.findViewById(i);
            holder.nameText = localTextView;
            i = com.tallania.app.R.id.iv_checked;
            CheckBox localCheckBox = (CheckBox)paramView.findViewById(i);
            holder.checkBox = localCheckBox;
            paramView.setTag(holder);
        }
        else
        {
        	holder = (ChildViewHolder)paramView.getTag();
        }
        CircleFriendsGroup localCircleFriendsGroup = (CircleFriendsGroup)this.activity.friendGroups.get(paramInt1);
        CircleFriends localCircleFriends = (CircleFriends)localCircleFriendsGroup.getFriends().get(paramInt2);
        NetworkCircleImageView localNetworkCircleImageView = holder.headerImage;
        // Concatenating with an empty string turns a null header image into the text "null" before
        // it is passed to the image loader.
        String str = "" + localCircleFriends.getHeaderImage();
        localNetworkCircleImageView.setImageUrl(str, HttpUtils2.getImageLoader());
        holder.nameText.setText(localCircleFriends.getNikeName());
        // Friends who are already circle members get an invisible checkbox, so they cannot be
        // picked again. INVISIBLE keeps the checkbox's space, so the row layout does not shift.
        if (this.activity.circles != null && this.activity.circles.getMembers().contains(localCircleFriends.getUserCode()))
        	holder.checkBox.setVisibility(View.INVISIBLE);
        else
        {
            holder.checkBox.setVisibility(View.VISIBLE);
            CheckBox localCheckBox = holder.checkBox;
            // The old listener is removed before setChecked. Otherwise restoring a recycled row's
            // state would fire the previous row's listener and add or remove the wrong user code.
            localCheckBox.setOnCheckedChangeListener(null);
            // The checked state comes from selectedUsers, so picks survive scrolling and row
            // reuse.
            localCheckBox.setChecked(this.activity.selectedUsers.contains(localCircleFriends.getUserCode()));
            CircleFriendCheckListener localCircleFriendCheckListener = new CircleFriendCheckListener(this, localCircleFriends);
            localCheckBox.setOnCheckedChangeListener(localCircleFriendCheckListener);
        }
        return paramView;
	}
	
	@Override
	public boolean isChildSelectable(int paramInt1, int paramInt2)
	{
		// Children report themselves selectable, so clicks on friend rows are delivered.
		return true;
	}
	
	/**
	 * Owning activity, whose friendGroups, selectedUsers and circles supply every count and row.
	 */
	final CircleMemberAddActivity activity;
}
