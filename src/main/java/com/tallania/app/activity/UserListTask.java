/*
 * Joins the circle's member codes with commas off the main thread. Back on the main thread, it
 * requests their user records with the "userInfo" tag and hands the reply to UserListCallback.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;

import com.tallania.app.utils.HttpUtils2;

class UserListTask extends AsyncTask<Void, Void, String> {
	final CircleDataCardActivity activity;

	UserListTask(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		String buffer = buildMemberList(params);
		return buffer;
	}

	@Override
	protected void onPostExecute(String result) {
		fetchUserList(result);
	}

	protected String buildMemberList(Void... params) {
		StringBuffer buffer = new StringBuffer();
		// A comma follows every code except the last, so members a, b, c give "a,b,c", and an
		// empty member list gives an empty string.
		for (int i = 0, m = activity.circle.getMembers().size(); i < m; i++) {
			buffer.append(activity.circle.getMembers().get(i)
					+ ((i < activity.circle.getMembers().size() - 1) ? ","
							: ""));
		}
		return buffer.toString();
	}
	
	protected void fetchUserList(String buffer) {
		HttpUtils2.get("http://www.circle-app.example/api/app/home/GetUserListByUserCodes?usercodes=" + buffer, new UserListCallback(this), "userInfo");					
	}
}
