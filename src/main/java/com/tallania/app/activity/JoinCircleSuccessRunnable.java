/*
 * Applies a successful circle join to local storage and to the circle screen. It saves the circle,
 * posts the user's membership to the server, then updates the member list, the member count, the
 * avatar row, the chat button and the member-only views in place. It reads and writes many fields
 * of the activity reached through the holder, so that activity must have its circle, user and view
 * fields set before this runs. The post's result is only logged, and the screen updates after it
 * do not depend on that result.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.User;
import com.tallania.app.database.CircleDao;
import com.tallania.app.im.bean.CircleUser;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.NetworkCircleImageView;

import org.json.JSONArray;
import org.json.JSONException;

class JoinCircleSuccessRunnable implements Runnable {

	final CircleJoinRunnable holder;

	JoinCircleSuccessRunnable(CircleJoinRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void run() {

		CircleDao dao = new CircleDao(mApplication.getInstance());
		// Stores the joined circle locally through the circle DAO, using the application context.
		dao.saveCircle(holder.activity.myCircle);

		// Wraps the single membership in a one-element array so the serializer produces a JSON
		// array, which is the type the post takes.
		CircleUser[] users = new CircleUser[1];
		CircleUser user = new CircleUser();
		user.setUserCode(holder.activity.userCode);
		user.setCircleId(holder.activity.myCircle.getCircleCode());
		users[0] = user;

		JSONArray array = null;

		// If serialization throws, the stack trace is printed and array stays null, and that null
		// is passed to the post.
		try {
			array = new JSONArray(JsonUtils.toJson(users));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtils2.post("http://www.edu-portal.example/".concat("api/app/home/Postqc_circle_userAdd"),
				new CircleJoinCallback(this), array);

		// The progress dialog is dismissed right after the post is queued, before any views
		// change.
		holder.progressDialog.dismiss();

		// Adds the current user to the in-memory member list, built from the activity's own head
		// picture, user code and name.
		User newUser = new User();
		newUser.setHeadPic(holder.activity.headerPic);
		newUser.setUserCode(holder.activity.userCode);
		newUser.setUserName(holder.activity.userName);
		holder.activity.members.add(newUser);

		// Reads the count shown on screen and adds one; the view must hold a plain integer, or
		// parseInt throws NumberFormatException.
		int count = Integer.parseInt(holder.activity.membersSizeView.getText()
				.toString());
		count++;
		holder.activity.membersSizeView.setText(String.valueOf(count));

		// Each avatar slot is taken as 63dp wide; with 4 members the new avatar is added only if
		// screenWidth is greater than dip2px(63) × 6.
		int screenWidth = ScreenUtils.getScreenWidth(holder.activity);
		int memberCount = holder.activity.circle.getMembers().size();
		// 屏幕宽度足够时才显示新加入成员的头像
		if (screenWidth > DensityUtils.dip2px(holder.activity, 63.0F) * (memberCount + 2)) {
			holder.activity.memberAvatarView = new NetworkCircleImageView(
					holder.activity);
			holder.activity.memberAvatarView
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					holder.activity.avatarSize, holder.activity.avatarSize);
			params.setMargins(holder.activity.avatarPadding, 0, 0, 0);

			holder.activity.memberAvatarView.setLayoutParams(params);
			holder.activity.memberAvatarView
					.setDefaultImageResId(R.drawable.personal_image_default);
			holder.activity.memberAvatarView
					.setErrorImageResId(R.drawable.personal_image_default);
			// Inserts the avatar at index circle.getMembers().size(), after that many existing
			// children of the row.
			holder.activity.membersLayout.addView(
					holder.activity.memberAvatarView,
					holder.activity.circle.getMembers().size());
			holder.activity.bindUserAvatar(holder.activity.userCode,
					holder.activity.memberAvatarView, null);
		}

		// Switches the chat button to its joined style, text colour and label.
		holder.activity.chatView
				.setBackgroundResource(R.drawable.button_click_bg_blue_with_corner);
		holder.activity.chatView.setTextColor(holder.activity
				.getColorValue(R.color.white));
		holder.activity.chatView.setText(holder.activity
				.getString(R.string.joined_and_chat));

		// Marks the viewer as a member and shows the card name row and the expand control.
		holder.activity.isMember = true;
		holder.activity.myCardNameView.setText(holder.activity.userName);
		holder.activity.myNameLayout.setVisibility(View.VISIBLE);
		holder.activity.expandView.setVisibility(View.VISIBLE);

		// Tells other receivers through the app's broadcast manager that group membership changed.
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
	}
}
