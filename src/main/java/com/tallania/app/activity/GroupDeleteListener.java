/*
 * Handles the server reply to deleting a circle. Unless the reply message contains the localized
 * delete-failure text, it removes the group from the local chat database. It then broadcasts
 * action_group_changed so listeners can refresh.
 */
package com.tallania.app.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.easemob.chat.EMGroupManager;
import com.tallania.app.R;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class GroupDeleteListener implements JsonResponseListener {
    final CircleInfoLoadTask task;

    GroupDeleteListener(CircleInfoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Any reply message without the failure text counts as success; a missing message
            // field is only logged.
            if (!response.getString("message").contains(task.activity.getString(R.string.Delete_failure))) {

                // 在本地的数据库中删除群
                EMGroupManager.getInstance().deleteLocalGroup(task.activity.circleId);
                BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On a request error, the activity's loading layout switches to its empty state.
     */
    @Override
    public void onError(VolleyError error) {
        // 去掉进度条
        task.activity.loadingLayout.showEmpty();
    }
}
