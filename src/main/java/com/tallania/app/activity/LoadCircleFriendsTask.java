/*
 * Loads the friend groups for CircleMemberAddActivity off the main thread. doInBackground reads
 * the stored groups, seeds a my_Friends group when there are none, and builds one
 * CircleFriendsGroup per stored group from the IM contact list. onPostExecute then hands the
 * result to the activity's friendGroups on the UI thread and refreshes the adapter. Until that
 * hand-off the result lives only in loadedGroups, so the activity's list is never changed from the
 * worker thread.
 */
package com.tallania.app.activity;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.tallania.app.R;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.CircleFriends;
import com.tallania.app.bean.CircleFriendsGroup;
import com.tallania.app.database.FriendsGroupDao;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.bean.FriendsGroup;
import com.tallania.app.im.helper.ImHelper;

import java.util.ArrayList;
import java.util.List;

class LoadCircleFriendsTask extends AsyncTask<Void, Void, Void>
{
	LoadCircleFriendsTask(CircleMemberAddActivity circleMemberAddActivity)
	{
		this.activity = circleMemberAddActivity;
	}

	@Override
	protected void onPostExecute(Void paramVoid)
	{
		refreshAdapter(paramVoid);
	}

	@Override
	protected Void doInBackground(Void[] params)
	{
		Void result = loadCircleFriends(params);
		return result;
	}

	protected void refreshAdapter(Void paramVoid)
	{
		// Clearing before addAll replaces the old groups instead of appending to them.
		this.activity.friendGroups.clear();
		this.activity.friendGroups.addAll(this.loadedGroups);
		this.activity.adapter.notifyDataSetChanged();
	}

	protected Void loadCircleFriends(Void[] params)
	{
		FriendsGroupDao localFriendsGroupDao = new FriendsGroupDao(mApplication.getInstance());
		int i = localFriendsGroupDao.getGroupCount();
		// Seeding a group when the count is 0 gives the contacts a group to appear under.
		if (i == 0)
		{
			Resources localResources = mApplication.getInstance().getResources();
			String groupName = localResources.getString(R.string.my_Friends);
			localFriendsGroupDao.addGroup(groupName);
		}

		List localList1 = localFriendsGroupDao.getGroups();
		List localList2 = ImHelper.getInstance().getContactList();
		// A null contact list builds no groups, so the activity ends with an empty friendGroups.
		if (localList2 != null)
		{
			int j = localList1.size();
			for (int k = 0; k < j; k++)
			{
				CircleFriendsGroup localCircleFriendsGroup = new CircleFriendsGroup();
				String str1 = ((FriendsGroup) localList1.get(k)).getGroupName();
				localCircleFriendsGroup.setGroupName(str1);
				// Every group gets the whole contact list as new CircleFriends objects: with 2
				// groups and 3 contacts, each group shows the same 3 friends.
				ArrayList localArrayList = new ArrayList();
				int m = localList2.size();
				for (int n = 0; n < m; n++)
				{
					CircleFriends localCircleFriends = new CircleFriends();
					String avatar = ((EaseUser) localList2.get(n)).getAvatar();
					localCircleFriends.setHeaderImage(avatar);
					String nick = ((EaseUser) localList2.get(n)).getNick();
					localCircleFriends.setNikeName(nick);
					String userCode = ((EaseUser) localList2.get(n)).getUsername();
					localCircleFriends.setUserCode(userCode);
					localArrayList.add(localCircleFriends);
				}
				localCircleFriendsGroup.setFriends(localArrayList);
				// The online number is just the group's friend count, e.g. 3 for 3 contacts.
				int number = localArrayList.size();
				localCircleFriendsGroup.setOnLineNumber(number);
				this.loadedGroups.add(localCircleFriendsGroup);
			}
		}
		Void localVoid = null;
		return localVoid;
	}
	
  	final CircleMemberAddActivity activity;
  	private final ArrayList<CircleFriendsGroup> loadedGroups = new ArrayList<CircleFriendsGroup>();
}
