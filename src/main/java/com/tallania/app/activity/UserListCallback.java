/*
 * Fills the circle card's member strip from a user-list reply. Gson parses the userlist array into
 * the activity's members and its count is shown. The owner, matched by user code, gets an avatar
 * inserted at the front and is dropped from the local list. The other users are added while the
 * screen width leaves room. A failed request calls refreshCircle.
 */
package com.tallania.app.activity;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tallania.app.R;
import com.tallania.app.bean.User;
import com.tallania.app.utils.DensityUtils;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.ScreenUtils;
import com.tallania.app.view.NetworkCircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

class UserListCallback implements JsonResponseListener {
	final UserListTask task;

	UserListCallback(UserListTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(JSONObject response) {
		ArrayList<User> userList = null;
		// Any parse failure, including a missing userlist field, returns before the existing
		// members are cleared.
		try {
			Gson gson = new Gson();
			userList = gson.fromJson(
					response.getJSONArray("userlist").toString(),
					new UserListTypeToken2(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// members is replaced rather than appended, so a repeated reply does not stack onto the
		// previous list.
		task.activity.members.clear();
		task.activity.members.addAll(userList);
		task.activity.membersSizeView.setText(String.valueOf(userList.size()));

		for (int i = 0; i < userList.size(); i++) {
			if (task.activity.circle.getCircleOwner().equals(
					userList.get(i).getUserCode())) {
				task.activity.memberAvatarView = new NetworkCircleImageView(
						task.activity);
				task.activity.memberAvatarView
						.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						task.activity.avatarSize, task.activity.avatarSize);
				layoutParams.setMargins(task.activity.avatarPadding, 0, 0, 0);
				task.activity.memberAvatarView.setLayoutParams(layoutParams);
				task.activity.memberAvatarView
						.setDefaultImageResId(R.drawable.personal_image_default);
				task.activity.memberAvatarView
						.setErrorImageResId(R.drawable.personal_image_default);
				task.activity.memberAvatarView.setImageUrl("http://www.circle-app.example/"
						+ Uri.encode(userList.get(i).getHeadPic()),
						HttpUtils2.getImageLoader());
				task.activity.membersLayout.addView(
						task.activity.memberAvatarView, 0);

				// 从列表中删除圈主，避免重复添加头像
				userList.remove(i);
				task.activity.ownerAdded = true;
				break;
			}
		}

		for (int i = 0; i < userList.size(); i++) {
			// 屏幕宽度放不下更多头像时停止添加
			if (!(ScreenUtils.getScreenWidth(task.activity) >= DensityUtils
					.dip2px(task.activity, 63f) * (i + 3))) {
				break;
			}

			task.activity.memberAvatarView = new NetworkCircleImageView(
					task.activity);
			task.activity.memberAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					task.activity.avatarSize, task.activity.avatarSize);
			layoutParams.setMargins(task.activity.avatarPadding, 0, 0, 0);
			task.activity.memberAvatarView.setLayoutParams(layoutParams);
			task.activity.memberAvatarView
					.setDefaultImageResId(R.drawable.personal_image_default);
			task.activity.memberAvatarView
					.setErrorImageResId(R.drawable.personal_image_default);
			task.activity.memberAvatarView.setImageUrl("http://www.circle-app.example/"
					+ Uri.encode(userList.get(i).getHeadPic()),
					HttpUtils2.getImageLoader());
			// When the owner's avatar sits at the front, each other avatar goes one place later so
			// the owner stays first.
			task.activity.membersLayout.addView(task.activity.memberAvatarView,
					task.activity.ownerAdded ? i + 1 : i);
		}
	}

	@Override
	public void onError(VolleyError error) {
		task.activity.refreshCircle();
	}
}
