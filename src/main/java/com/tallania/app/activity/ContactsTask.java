/*
 * Runs after login. It reads the chat contact usernames off the UI thread and joins them into one
 * comma-separated string. If there are no contacts, it finishes login directly. Otherwise it asks
 * the server for those contacts' profiles through UserListListener. The activity's isRetrying flag
 * carries a failure from the background step into onPostExecute, so the post step is skipped for
 * that attempt.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.view.View;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.database.CacheManager;
import com.tallania.app.utils.HttpUtils2;

import java.util.List;

/**
 * 从环信服务器获取到联系人列表，并从服务器上获取用户的相应信息
 */
class ContactsTask extends AsyncTask<Void, Void, String> {
	final LoginActivity activity;

	ContactsTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String userCodes = null;
		try {
			StringBuffer sb = new StringBuffer();
			CacheManager.getInstance().clearCache();
			List<String> usernames = EMContactManager.getInstance()
					.getContactUserNames();
			int len = usernames.size();
			// 如果列表长度为0，直接返回null，不需要继续执行下面的操作
			if (usernames.size() == 0) {
				userCodes = null;
			} else {
				for (int i = 0; i < len; i++) {
					// A comma goes only between names, so a, b, c give "a,b,c" with no trailing
					// comma.
					sb.append(usernames.get(i) + (i < len - 1 ? "," : ""));
				}
				userCodes = sb.toString();
			}
		} catch (EaseMobException e) {
			activity.isRetrying = true;
			activity.onRequestFailed();
			e.printStackTrace();
		}
		return userCodes;
	}

	@Override
	protected void onPostExecute(String userCodes) {
		// A failure in doInBackground set this flag. It is reset here, and nothing else runs for
		// that attempt.
		if (activity.isRetrying) {
			activity.isRetrying = false;
		} else {
			// 如果联系人为空执行下面的代码
			if (userCodes == null) {
				// 去掉进度条
				activity.loadingBar.setVisibility(View.GONE);
				activity.onLoginSuccess();
			} else {
				// 应有当前用户的所有的好友列表需要把他们的个人信息也加载到数据库中
				StringBuilder builder = new StringBuilder();
				// 拼接请求地址
				builder.append("http://api.example/api/app/home/GetUserListByUserCodes?").append(
						"usercodes=").append(userCodes);
				HttpUtils2.get(builder.toString(),
						new UserListListener(this));
			}
		}
	}

}
