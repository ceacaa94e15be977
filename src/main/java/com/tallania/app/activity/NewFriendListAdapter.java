/*
 * List adapter for the new-friend message screen, reading its rows live from the activity's
 * messages list. Each row shows an avatar and nick, the request text, and either agree and refuse
 * buttons for a pending request or a status text for a settled one. When a message has no head_id,
 * the avatar and nick come from the activity's userLookup cache, or from a server request when the
 * cache lacks them. updateStatus writes a new status into the stored message row.
 */
package com.tallania.app.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.database.CircleMessageDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.InviteMessage;
import com.tallania.app.im.bean.MessageFriends;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.NetworkCircleImageView;

final class NewFriendListAdapter extends BaseAdapter
{
	NewFriendListAdapter(CircleMessageNewFriendActivity circleMessageNewFriendActivity)
	{
		this.activity = circleMessageNewFriendActivity;
	}
	
	@Override
	public int getCount()
	{
		int i = this.activity.messages.size();
		return i;
	}

	@Override
	public Object getItem(int paramInt)
	{
		Object localObject = this.activity.messages.get(paramInt);
		return localObject;
	}

	@Override
	public long getItemId(int paramInt)
	{
		// Item ids are list positions.
		return paramInt;
	}
	
	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		ViewHolder holder;
		// A new row inflates its layout and caches seven views in a ViewHolder tag. A recycled row
		// reuses that holder.
		if (paramView == null)
		{
			holder = new ViewHolder(this);
			paramView = LinearLayout.inflate(this.activity, R.layout.activity_circle_message_new_friend_list_item, null);
			holder.avatarView = (NetworkCircleImageView) paramView.findViewById(R.id.iv_new_friend_headerPic);
			holder.nickView = (TextView) paramView.findViewById(R.id.tv_new_friend_name);
			holder.statusView = (TextView) paramView.findViewById(R.id.tv_result);
			holder.messageView = (TextView) paramView.findViewById(R.id.tv_new_friend_message);
			holder.buttonLayout = (LinearLayout) paramView.findViewById(R.id.tv_action_layout);
			holder.agreeView = (TextView) paramView.findViewById(R.id.tv_action_agree);
			holder.refuseView = (TextView) paramView.findViewById(R.id.tv_action_refuse);
			paramView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) paramView.getTag();
		}
		String userCode = ((MessageFriends) this.activity.messages.get(paramInt)).getHead_id();
		// A non-empty head_id is URL-encoded and used as the avatar image URL. Only an empty one
		// falls back to a lookup by the sender's user code.
		if (TextUtils.isEmpty(userCode))
		{
			userCode = ((MessageFriends) this.activity.messages.get(paramInt)).getUserCode();
			loadFriendAvatar(userCode, holder.avatarView, holder.nickView, paramInt);
		}
		else
		{
			// The default picture shows while the network image loads.
			holder.avatarView.setDefaultImageResId(R.drawable.personal_image_default);
			String encodePic = Uri.encode(((MessageFriends) this.activity.messages.get(paramInt)).getHead_id());
			holder.avatarView.setImageUrl("" + encodePic, HttpUtils2.getImageLoader());
			holder.nickView.setText(((MessageFriends) this.activity.messages.get(paramInt)).getNick());
		}
		holder.messageView.setText(((MessageFriends) this.activity.messages.get(paramInt)).getMessage());
		InviteMessage.InviteMesageStatus localInviteMesageStatus = ((MessageFriends) this.activity.messages.get(paramInt)).getAgreedAdd();
		// BEINVITEED, BEAPPLYED and GROUPINVITATION count as pending and show the buttons. Any
		// other status hides the buttons and shows the status text.
		if (localInviteMesageStatus != InviteMessage.InviteMesageStatus.BEINVITEED && localInviteMesageStatus != InviteMessage.InviteMesageStatus.BEAPPLYED && localInviteMesageStatus != InviteMessage.InviteMesageStatus.GROUPINVITATION)
		{
			holder.statusView.setVisibility(View.VISIBLE);
			holder.buttonLayout.setVisibility(View.GONE);
			// AGREED, BEAGREED and GROUPINVITATION_ACCEPTED show already_agree, and REFUSED,
			// BEREFUSED and GROUPINVITATION_DECLINED show already_refuse. Any other status, such
			// as DESTROYED or a null status, leaves the text empty.
			if (localInviteMesageStatus != InviteMessage.InviteMesageStatus.AGREED && localInviteMesageStatus != InviteMessage.InviteMesageStatus.BEAGREED && localInviteMesageStatus != InviteMessage.InviteMesageStatus.GROUPINVITATION_ACCEPTED)
			{
				if (localInviteMesageStatus != InviteMessage.InviteMesageStatus.REFUSED && localInviteMesageStatus != InviteMessage.InviteMesageStatus.BEREFUSED && localInviteMesageStatus != InviteMessage.InviteMesageStatus.GROUPINVITATION_DECLINED)
				{
					holder.statusView.setText("");
				}
				else
				{
					String already_refuse = this.activity.getResources().getString(R.string.already_refuse);
					holder.statusView.setText(already_refuse);
				}
			}
			else
			{
				String already_agree = this.activity.getResources().getString(R.string.already_agree);
				holder.statusView.setText(already_agree);
			}
		}
		else
		{
			holder.statusView.setVisibility(View.GONE);
			holder.buttonLayout.setVisibility(View.VISIBLE);
		}
		// Both listeners are rebuilt on every bind, even when the buttons are hidden, so a
		// recycled row never keeps an old position.
		holder.agreeView.setOnClickListener(new AgreeInviteClickListener(this, paramInt, holder));
		holder.refuseView.setOnClickListener(new RefuseInviteClickListener(this, holder, paramInt));
		return paramView;
	}

  	final CircleMessageNewFriendActivity activity;

	/**
	 * Writes paramInt2 into the status column of the stored message that matches the sender's user
	 * code and its timestamp as text, e.g. a time of 1700 is matched as "1700". paramInt1 is the
	 * list position, and neither the in-memory message nor the list is refreshed here.
	 */
	final void updateStatus(int paramInt1, int paramInt2)
	{
		CircleMessageDao localCircleMessageDao = new CircleMessageDao(this.activity);
		ContentValues localContentValues = new ContentValues();
		Integer localInteger = Integer.valueOf(paramInt2);
		localContentValues.put("status", localInteger);
		String fromWhom = ((MessageFriends) this.activity.messages.get(paramInt1)).getUserCode();
		String timeString = String.valueOf(((MessageFriends) this.activity.messages.get(paramInt1)).getTime_samp());
		localCircleMessageDao.updateMessage(fromWhom, timeString, localContentValues);
	}
	
	// Uses the cached nick and avatar when both are known, otherwise requests the user info from the server.
	private void loadFriendAvatar(String paramString, NetworkCircleImageView paramNetworkCircleImageView, TextView paramTextView, int paramInt)
	{
		EaseUser lookup = this.activity.userLookup.getUser(paramString);
		String str2;
		String str3;
		// Both nick and avatar must be non-empty to use the cache. A cached user missing either
		// one still leads to a request.
		if (lookup != null && !TextUtils.isEmpty(lookup.getNick()) && !TextUtils.isEmpty(lookup.getAvatar()))
		{
			str3 = lookup.getNick();
			paramTextView.setText(str3);
			paramNetworkCircleImageView.setDefaultImageResId(R.drawable.personal_image_default);
			str3 = Uri.encode(lookup.getAvatar());
			str2 = "" + str3;
			paramNetworkCircleImageView.setImageUrl(str2, HttpUtils2.getImageLoader());
		}
		else
		{
			// The user code is URL-encoded into the query. The listener receives the user code,
			// the row position and both views, so the response can be applied to this row.
			str3 = "http://www.app.example/api/app/home/GetIM_UserInfoByUserCode?UserCode=" + Uri.encode(paramString);
			UserInfoLoadListener listener = new UserInfoLoadListener(this, paramString, paramInt, paramNetworkCircleImageView, paramTextView);
			HttpUtils2.get(str3, listener, "getUserInfo");
		}
	}
}
