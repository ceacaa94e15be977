/*
 * Dialog confirm handler that opens LiveVideoActivity for one live lesson. It marks the host
 * activity translucent, then passes the lesson at liveItems[position − 1] as a Parcelable together
 * with the fragment's directCode.
 */
package com.tallania.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import com.tallania.app.activity.CourseDetailsActivity;
import com.tallania.app.activity.LiveVideoActivity;

class DirectoryLivePlayClickListener implements DialogInterface.OnClickListener {
    final DirectoryLiveFragment fragment;
    final int position;

    DirectoryLivePlayClickListener(DirectoryLiveFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((CourseDetailsActivity) fragment.getActivity()).setTranslucentFlag(true);
        Bundle bundle = new Bundle();
        // position is an adapter position; because the header sits at 0, the list index is one
        // less.
        bundle.putParcelable("liveInfo", (Parcelable) fragment.liveItems.get(position - 1));
        bundle.putString("directCode", fragment.directCode);
        fragment.startActivityWithBundle(fragment.getActivity(), LiveVideoActivity.class, bundle);
    }
}
