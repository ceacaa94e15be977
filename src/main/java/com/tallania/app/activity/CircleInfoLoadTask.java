/*
 * Loads a chat group's details from the chat server for the circle data card screen. onPreExecute
 * shows the loading state, and fetchGroup runs in the background, caching the group locally only
 * when the current user is among its members. showGroup then copies the result into a new
 * CircleCircles on the activity and passes the group to loadCircleInfo. On error code -1017,
 * fetchGroup clears activity.groupExists and sends a delete request; showGroup later reads that
 * flag to choose the empty state over the error state.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.view.Gravity;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.R;
import com.tallania.app.bean.CircleCircles;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.NetworkUtils;
import com.tallania.app.utils.ToastUtils;

class CircleInfoLoadTask extends AsyncTask<Void, Void, EMGroup> {
    final CircleDataCardActivity activity;

    CircleInfoLoadTask(CircleDataCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected EMGroup doInBackground(Void... args) {
        return fetchGroup(args);
    }

    @Override
    protected void onPostExecute(EMGroup result) {
        showGroup(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingLayout.showLoading();
    }

    protected EMGroup fetchGroup(Void... args) {
        EMGroup group;
        try {
            // try to get group from server
            group = EMGroupManager.getInstance().getGroupFromServer(activity.circleId);
            // Membership is checked against the activity's userCode, so a non-member can still see
            // the group without it being cached.
            if (group.getMembers().contains(activity.userCode)) {
                // store the group locally when the user is a member
                EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
            }
        } catch (EaseMobException e) {
            // Every EaseMobException ends with a null group; only this code also changes
            // groupExists, which is written here on the background thread and read in showGroup on
            // the main thread.
            if (e.getErrorCode() == -1017) {
                // group no longer exists
                activity.groupExists = false;
                // delete group record
                String url = "http://www.circle-server.example/api/app/home/Getqc_circleDeleteByHxId?infoId=" + activity.circleId;
                // The delete request's listener receives this task, so it can reach the activity
                // through it.
                HttpUtils2.get(url, new GroupDeleteListener(this));
            }
            group = null;
        }
        return group;
    }

    /**
     * Runs on the main thread after fetchGroup, and skips every view update once the activity is
     * finishing.
     */
    protected void showGroup(EMGroup result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result != null) {
            // show group info on screen
            activity.circle = new CircleCircles();
            activity.circle.setCircleName(result.getGroupName());
            activity.circle.setCircleId(result.getGroupId());
            activity.circle.setCircleOwner(result.getOwner());
            activity.circle.setCircleProfile(result.getDescription());
            activity.circle.setMembers(result.getMembers());
            activity.circle.setIsPublic(result.isPublic());
            activity.circle.setMembesOnly(result.isMembersOnly());
            activity.circle.setAllowInvites(result.isAllowInvites());
            activity.loadCircleInfo(result);
        } else if (NetworkUtils.isNetworkAvailable(activity)) {
            if (!activity.groupExists) {
                activity.loadingLayout.showEmpty();
            } else {
                activity.loadingLayout.showError();
            }
        } else {
            activity.loadingLayout.showError();
            ToastUtils.showToast(activity.getResources().getString(R.string.no_net), Gravity.CENTER, 0, 0, activity);
        }
    }
}
