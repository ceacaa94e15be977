/*
 * Runs on the UI thread to show a parsed user in its row: the avatar is set only when a head
 * picture path exists, appended to a fixed server base, and the name always.
 */
package com.tallania.app.adpater;

import com.tallania.app.bean.User;
import com.tallania.app.utils.HttpUtils2;

class UserInfoUiUpdater implements Runnable {
	final UserInfoParseTask parent;
	final User user;

	UserInfoUiUpdater(UserInfoParseTask userinfoparsetask, User user) {
		parent = userinfoparsetask;
		this.user = user;
	}

	@Override
	public void run() {
		if (user.getHeadPic() != null) {
			parent.parent.avatar.setImageUrl("http://www.appserver.example/".concat(
					user.getHeadPic()), HttpUtils2.getImageLoader());
		}
		parent.parent.nameView.setText(user.getUserName());
	}
}
