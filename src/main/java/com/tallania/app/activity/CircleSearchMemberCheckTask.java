/*
 * Decides how a tapped circle member's profile opens. In the background it scans the IM contact
 * list for a username equal to the row's keyId, which tells whether the member is a friend. Back
 * on the main thread it builds the extras for CirclePersonDataActivity. The profile is marked
 * preview-only when the member is the signed-in user, and isJoined is copied over from the search
 * screen's extras.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallania.app.bean.SortModel;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;

class CircleSearchMemberCheckTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Gives this task access to the search activity and its adapter.
     */
    private final CircleSearchItemClickListener listener;

    /**
     * Adapter row index; the item is read again in both phases, so the adapter's contents must
     * stay the same in between.
     */
    private final int position;

    CircleSearchMemberCheckTask(CircleSearchItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ArrayList<EaseUser> easeUsers = ImHelper.getInstance().getContactList();
        // Linear scan that stops at the first match; an empty contact list gives false.
        for (int i = 0; i < easeUsers.size(); i++) {
            if (easeUsers.get(i).getUsername().equals(
                    ((SortModel) listener.activity.adapter.getItem(
                            position)).getKeyId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean isFriend) {
        // 如果是自己则只能预览，如果是好友则能请求聊天，如果都不是则可以添加
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", null);
        String userCode = PreferenceUtils.get(listener.activity,
                "UserCode", "").toString();
        // If no UserCode is stored, onlyPreview is left out of the bundle entirely.
        if (!TextUtils.isEmpty(userCode)) {
            if (userCode.equals(((SortModel) listener.activity.adapter.getItem(
                    position)).getKeyId())) {
                bundle.putBoolean("onlyPreview", true);
            } else {
                bundle.putBoolean("onlyPreview", false);
            }
        }
        // Example: a member whose keyId equals the stored UserCode and who is also a contact gets
        // both onlyPreview and relation set to true.
        bundle.putBoolean("relation", isFriend);
        bundle.putString("userCode", ((SortModel) listener.activity.adapter.getItem(
                position)).getKeyId());
        bundle.putString("groupName", ((SortModel) listener.activity.adapter.getItem(
                position)).getGroup());
        bundle.putBoolean("isJoined",
                listener.activity.extras.getBoolean("isJoined", false));
        bundle.putBoolean("isMembers", true);
        listener.activity.startActivityWithBundle(listener.activity,
                CirclePersonDataActivity.class, bundle);
    }
}
