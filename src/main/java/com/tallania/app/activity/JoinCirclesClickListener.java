/*
 * Opens the local search screen over the circles this person joined when the joined-circles row is
 * tapped. It reuses the activity's extras bundle, adding the circle list, the createdAndJoinedType
 * type and the joined-circles title. It does nothing while the list is empty.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.R;

class JoinCirclesClickListener implements View.OnClickListener {

    final FriendListListener friendListListener;

    JoinCirclesClickListener(FriendListListener friendListListener) {
        this.friendListListener = friendListListener;
    }

    @Override
    public void onClick(View v) {
        if (!friendListListener.activity.joinedCircles.isEmpty()) {
            // These keys are written into the shared extras, so they stay in that bundle for any
            // later screen started with it.
            friendListListener.activity.extras.putParcelableArrayList("circles", friendListListener.activity.joinedCircles);
            friendListListener.activity.extras.putString("type", "createdAndJoinedType");
            friendListListener.activity.extras.putString(CircleSearchLocalActivity.titleKey, friendListListener.activity
                    .getResources().getString(R.string.circle_join));
            friendListListener.activity.startActivityWithBundle(friendListListener.activity, CircleSearchLocalActivity.class,
                    friendListListener.activity.extras);
        }
    }
}
