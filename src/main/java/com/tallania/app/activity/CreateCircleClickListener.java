/*
 * Opens the local search screen over the circles this person created when the created-circles row
 * is tapped. It reuses the activity's extras bundle, adding the circle list, the
 * createdAndJoinedType type and the created-circles title. It does nothing while the list is
 * empty.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.R;

class CreateCircleClickListener implements View.OnClickListener {

    final CircleMembersListener circleMembersListener;

    CreateCircleClickListener(CircleMembersListener circleMembersListener) {
        this.circleMembersListener = circleMembersListener;
    }

    @Override
    public void onClick(View v) {
        if (!circleMembersListener.activity.createdCircles.isEmpty()) {
            // These keys are written into the shared extras, so they stay in that bundle for any
            // later screen started with it.
            circleMembersListener.activity.extras.putParcelableArrayList("circles", circleMembersListener.activity.createdCircles);
            circleMembersListener.activity.extras.putString("type", "createdAndJoinedType");
            circleMembersListener.activity.extras.putString(CircleSearchLocalActivity.titleKey, circleMembersListener.activity
                    .getResources().getString(R.string.circle_create));
            circleMembersListener.activity.startActivityWithBundle(circleMembersListener.activity, CircleSearchLocalActivity.class,
                    circleMembersListener.activity.extras);
        }
    }
}
