/*
 * Player callback that hides the activity's cover layout whenever the player asks for the overlay
 * to be hidden.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.ijkplayer.PlayerHideListener;

class CourseDetailsRecordOverlayHider implements PlayerHideListener
{
    final CourseDetailsRecordActivity activity;

    CourseDetailsRecordOverlayHider(CourseDetailsRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void hideOverlay()
    {
        activity.coverLayout.setVisibility(View.GONE);
    }

}
