/*
 * Opens a person's profile from the person search. The background step scans the IM contacts for a
 * username equal to the user's code, which gives the relation flag. onPostExecute then starts
 * CirclePersonDataActivity with the full User object, that flag, and onlyPreview set to true when
 * the user is the signed-in one.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallania.app.bean.User;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;

class CircleSearchPersonOpenTask extends AsyncTask<Void, Void, Boolean> {

    final CircleSearchPersonActivity activity;

    final User user;

    CircleSearchPersonOpenTask(CircleSearchPersonActivity activity,
                               User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ArrayList<EaseUser> easeUsers = ImHelper.getInstance().getContactList();
        // The scan stops at the first match; with no contacts the user counts as not a friend.
        for (int i = 0; i < easeUsers.size(); i++) {
            if (easeUsers.get(i).getUsername().equals(
                    user.getUserCode())) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean isFriend) {
        Bundle bundle = new Bundle();
        String userCode = PreferenceUtils.get(activity,
                "UserCode", "").toString();
        // With no stored UserCode, the onlyPreview key is left out of the bundle.
        if (!TextUtils.isEmpty(userCode)) {
            if (userCode.equals(user.getUserCode())) {
                bundle.putBoolean("onlyPreview", true);
            } else {
                bundle.putBoolean("onlyPreview", false);
            }
        }
        bundle.putBoolean("relation", isFriend);
        // The User object itself is passed here, whereas the member path sends only a user code.
        bundle.putParcelable("user", user);
        activity.startActivityWithBundle(activity,
                CirclePersonDataActivity.class, bundle);
    }
}
