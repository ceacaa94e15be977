package com.tallania.app.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.tallania.app.R;
import com.tallania.app.bean.User;
import com.tallania.app.im.bean.MessageFriends;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.NetworkCircleImageView;

import org.json.JSONObject;

/**
 * Fills in a new-friend row whose sender details were unknown. On success it decodes the reply
 * into a User and saves avatar and nick to the local user store. It also updates the in-memory
 * message and sets the row's avatar and nick views. An error only shows a toast, which reports a
 * timeout or no network.
 */
class UserInfoLoadListener implements JsonResponseListener {

	final NewFriendListAdapter adapter;
	final String userCode;
	final int position;
	/**
	 * avatarView and nickView are the row views captured when the request was made; they are set
	 * directly when the reply arrives.
	 */
	final NetworkCircleImageView avatarView;
	final TextView nickView;

	UserInfoLoadListener(NewFriendListAdapter adapter, String userCode, int position, NetworkCircleImageView avatarView, TextView nickView) {
		this.adapter = adapter;
		this.userCode = userCode;
		this.position = position;
		this.avatarView = avatarView;
		this.nickView = nickView;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		User user = JsonUtils.fromJson(response.toString(), User.class);
		// If fromJson gives null, neither the store nor the row is changed.
		if (user != null) {
			ContentValues userValues = new ContentValues();
			userValues.put("avatar", user.getHeadPic());
			userValues.put("nick", user.getUserName());
			adapter.activity.userLookup.updateUser(userCode, userValues);
			MessageFriends friends = adapter.activity.messages.get(position);
			friends.setNick(user.getUserName());
			friends.setHead_id(user.getHeadPic());
			avatarView.setDefaultImageResId(R.drawable.personal_image_default);
			// The head-picture path is encoded with Uri.encode and appended to the server base
			// address; for example, a space in the path becomes %20.
			avatarView.setImageUrl("http://www.server.example/" + Uri.encode(user.getHeadPic()),
					HttpUtils2.getImageLoader());
			nickView.setText(user.getUserName());
		}
	}
	@Override
	public void onError(VolleyError error) {
		// With the network available, the failure is reported as a request timeout; otherwise as
		// no network.
		if (NetworkUtils.isNetworkAvailable(adapter.activity)) {
			ToastUtils.showToast(adapter.activity.getResources().getString(R.string.request_timeout), Gravity.CENTER, 0, 0, adapter.activity);
		} else {
			ToastUtils.showToast(adapter.activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, adapter.activity);
		}
	}
}
