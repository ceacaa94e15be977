/*
 * UI-thread step after a user is saved. It shows the avatar only if a head picture path exists,
 * and always shows the user name. In chat type 2 it also asks the adapter to load a circle name
 * for the message's recipient and sender.
 */
package com.tallania.app.adpater;

import com.tallania.app.activity.ChatActivity;
import com.tallania.app.bean.User;
import com.tallania.app.utils.HttpUtils2;

class UserUiUpdateTask implements Runnable {
	
	final UserInfoSaveTask owner;
	final User user;

	UserUiUpdateTask (UserInfoSaveTask owner, User user)
	{
		this.owner = owner;
		this.user = user;
	}
	
	@Override
	public void run() {
		if (user.getHeadPic() != null) {
			owner.owner.avatarView.setImageUrl("http://www.school-portal.example/".concat(user.getHeadPic()), HttpUtils2.getImageLoader());
		}
		owner.owner.nameView.setText(user.getUserName());
		if(ChatActivity.chatType==2)
			owner.owner.adapter.loadCircleName(owner.owner.item.getTo(),owner.owner.item.getFrom(), owner.owner.nameView, owner.owner.item.getName());	
	}
	
}
