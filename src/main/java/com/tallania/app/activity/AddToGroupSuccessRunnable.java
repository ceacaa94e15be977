/*
 * Completes an approved group join on the UI thread. It updates the in-memory message, the row's
 * views and the stored status, broadcasts a contact change and shows a toast. Last, it registers
 * the new member with the app server. That post does not wait for the server, and its listener
 * only logs the reply.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tallania.app.R;
import com.tallania.app.im.bean.CircleUser;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;

class AddToGroupSuccessRunnable implements Runnable{

	final AddToGroupRunnable task;
	
	AddToGroupSuccessRunnable(AddToGroupRunnable task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.dialog.dismiss();
		task.clickListener.adapter.activity.messages.get(task.clickListener.position).setAgreedAdd(InviteMesageStatus.AGREED);
		// The holder's views change directly: the agree and refuse buttons are hidden and the
		// agreed text is shown in their place.
		task.clickListener.holder.statusView.setVisibility(View.VISIBLE);
		task.clickListener.holder.buttonLayout.setVisibility(View.GONE);
		task.clickListener.holder.statusView.setText(task.clickListener.adapter.activity.getResources().getString(
				R.string.already_agree));
		// Saves the same AGREED value through the adapter, passed as its ordinal.
		task.clickListener.adapter.updateStatus(task.clickListener.position, InviteMesageStatus.AGREED.ordinal());
		// 通知listview改变状态
		// 通知联系人已变化
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_contact_changed"));
		String s2 = task.clickListener.adapter.activity.getResources().getString(R.string.send_successful);
		Toast.makeText(task.clickListener.adapter.activity.getApplicationContext(), s2, Toast.LENGTH_SHORT).show();
		// 向服务器登记新入群的成员

		CircleUser[] users = new CircleUser[1];

		// Builds a one-element array that pairs the requester's code with the group id as circle
		// id; JsonUtils turns it into the JSON array body.
		CircleUser u = new CircleUser();
		u.setUserCode(task.clickListener.adapter.activity.messages.get(task.clickListener.position).getUserCode());
		u.setCircleId(task.clickListener.adapter.activity.messages.get(task.clickListener.position).getGroupId());
		users[0] = u;
		JSONArray array = null;
		// If the serialized text fails to parse, array stays null and the post is still sent with
		// that null body.
		try {
			array = new JSONArray(JsonUtils.toJson(users));
			LogUtils.log("params--------", JsonUtils.toJson(users));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The endpoint path is appended to the server base address; CircleUserAddListener only
		// logs the outcome.
		HttpUtils2.post("http://www.server.example/".concat("api/app/home/Postqc_circle_userAdd"), new CircleUserAddListener(this), array);
	}
}
