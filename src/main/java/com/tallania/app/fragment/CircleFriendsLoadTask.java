/*
 * Builds the friend-group list for the circle screen off the main thread, then pushes it into the
 * fragment's adapter. doInBackground reads the stored groups and the IM contact list, seeding one
 * default group when the store has none, and collects the result in loadedGroups. onPostExecute
 * then runs on the UI thread, replaces fragment.friendGroups with that list and calls updateView
 * to refresh the adapter and stop the pull-to-refresh spinner.
 */
package com.tallania.app.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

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

class CircleFriendsLoadTask extends AsyncTask<Void,Void,Void> {
    final CircleFriendsFragment fragment;
    CircleFriendsLoadTask(CircleFriendsFragment fragment){this.fragment=fragment;}
    /**
     * Written only in doInBackground and read only in onPostExecute, so the fragment's own list is
     * changed only on the UI thread.
     */
    private final ArrayList<CircleFriendsGroup> loadedGroups = new ArrayList<CircleFriendsGroup>();
    @Override
    protected Void doInBackground(Void... params) {
        FriendsGroupDao dao = new FriendsGroupDao(mApplication.getInstance());
        // Guarantees at least one group, so a first run still shows the contacts under the default
        // friends heading.
        if (dao.getGroupCount() == 0) {
            dao.addGroup(mApplication.getInstance().getResources().
                    getString(R.string.my_Friends));
        }
        List<FriendsGroup> list = dao.getGroups();
        ArrayList<EaseUser> users = ImHelper.getInstance().getContactList();
        // When the contact list is null no groups are built, and onPostExecute then empties the
        // fragment's list.
        if (users != null) {
            int kk = list.size();
            for (int k = 0; k < kk; k++) {
                CircleFriendsGroup friendsGroup = new CircleFriendsGroup();
                friendsGroup.setGroupName(list.get(k).getGroupName());
                // every group is filled with the whole contact list
                ArrayList<CircleFriends> circleFriendList = new ArrayList<CircleFriends>();
                int len = users.size();
                for (int i = 0; i < len; i++) {
                    CircleFriends f1 = new CircleFriends();
                    f1.setHeaderImage(users.get(i).getAvatar());
                    // Prefers the remark name; a null or empty remark falls back to the nickname.
                    f1.setNikeName(TextUtils.isEmpty(users.get(i).getMarkName()) ? users.get(i).getNick()
                            : users.get(i).getMarkName());
                    f1.setUserCode(users.get(i).getUsername());
                    circleFriendList.add(f1);
                }
                friendsGroup.setFriends(circleFriendList);
                // The online count is simply the number of contacts in the group, e.g. 12 contacts
                // give 12.
                friendsGroup.setOnLineNumber(circleFriendList.size());
                loadedGroups.add(friendsGroup);
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        fragment.friendGroups.clear();
        fragment.friendGroups.addAll(loadedGroups);
        updateView(aVoid);
    }
    protected void updateView(Void aVoid){
        // Skips UI work when the fragment was detached, or its activity began closing, while the
        // task ran.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.friendsAdapter.notifyDataSetChanged();
            if (fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(false);
            }
        }
    }
}
