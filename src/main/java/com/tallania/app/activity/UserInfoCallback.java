/*
 * Handles one user's profile reply for a given user code. The parsed User's head picture and name
 * are written into the local user store through easeUserDao, then shown in the avatar and name
 * views passed in. Either view may be null and is then skipped. A failed request does nothing.
 */
package com.tallania.app.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tallania.app.bean.User;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.view.NetworkCircleImageView;

import org.json.JSONObject;

class UserInfoCallback implements JsonResponseListener {
	final String userCode;
	final NetworkCircleImageView avatarView;
	final TextView nameView;
	final CircleDataCardActivity activity;

	UserInfoCallback(CircleDataCardActivity activity, String userCode,
			NetworkCircleImageView avatarView, TextView nameView) {
		this.activity = activity;
		this.userCode = userCode;
		this.avatarView = avatarView;
		this.nameView = nameView;
	}

	@Override
	public void onSuccess(JSONObject response) {
		User user = JsonUtils.fromJson(response.toString(), User.class);

		if (user != null) {
			ContentValues values = new ContentValues();
			values.put("avatar", user.getHeadPic());
			values.put("nick", user.getUserName());
			activity.easeUserDao.updateUser(userCode, values);

			if (avatarView != null) {
				// The picture path is URL-encoded before it is appended to the fixed host, so
				// spaces or non-ASCII characters still form a valid URL.
				avatarView.setImageUrl("http://www.circle-app.example/"
						+ Uri.encode(user.getHeadPic()), HttpUtils2
						.getImageLoader());
			}

			if (nameView != null) {
				nameView.setText(user.getUserName());
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
