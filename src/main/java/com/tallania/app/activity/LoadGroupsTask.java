/*
 * In the background it clears the stored circles and reads the chat groups. It records every group
 * id in the activity's pendingParams but returns only the ids of groups this user owns. The post
 * step sends the user code and those ids to the server, and HxCodeResponseListener goes on to load
 * the circle list.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class LoadGroupsTask extends AsyncTask<Void, Void, String[]> {
	final LoginActivity activity;
	final String userName;

	LoadGroupsTask(LoginActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		activity.dbHelper.clearCircles();
		// 获取群列表数据
		List<EMGroup> grouplist = EMGroupManager.getInstance()
				.getAllGroups();
		int len = grouplist.size();
		List<String> list = new ArrayList<String>();
		activity.pendingParams = new String[len];
		// 没有群组的情况
		String[] groupIds;
		// With no groups the result is null rather than an empty array.
		if (grouplist.size() == 0) {
			groupIds = null;
		} else {
			// 遍历群信息实体类
			for (int i = 0; i < len; i++) {
				EMGroup group = grouplist.get(i);
				// For example, with group A owned by this user and group B owned by another,
				// pendingParams holds A and B while the result holds only A.
				if (group.getOwner().equals(userName)) {
					list.add(group.getGroupId());
				}
				activity.pendingParams[i] = group.getGroupId();
			}
			groupIds = list.toArray(new String[list.size()]);
		}
		return groupIds;
	}

	@Override
	protected void onPostExecute(String[] hxCodes) {
		HashMap<String, Object> hashMapParams = new HashMap<String, Object>();
		hashMapParams.put("usercode", userName);
		hashMapParams.put("hxcode", hxCodes);
		LogUtils.log("hashMapParams-----",
				JsonUtils.toJson(hashMapParams));
		JSONObject jsonRequest = new JSONObject(hashMapParams);
		String url = "http://api.example/api/app/home/PostUserHXModelByHxId";
		HttpUtils2.post(url, new HxCodeResponseListener(this),
				jsonRequest);
	}

}
