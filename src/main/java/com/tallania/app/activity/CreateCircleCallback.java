/*
 * Receives the app server's reply after CreateGroupTask has made a chat group for a new circle. A
 * message containing the localized success string leads to parsing "circleObj" into a Circle,
 * saving it through the activity's item helper, broadcasting "action_group_changed" and closing
 * the screen. Any other message, or a network error, exits and deletes that chat group on a
 * separate thread and shows a failure toast.
 */
package com.tallania.app.activity;

import android.content.Intent;
import android.view.Gravity;

import com.android.volley.VolleyError;
import com.easemob.chat.EMGroup;
import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class CreateCircleCallback implements JsonResponseListener {
    final CreateGroupTask task;
    final EMGroup group;

    CreateCircleCallback(CreateGroupTask task, EMGroup group) {
        this.task = task;
        this.group = group;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The match is a substring test against a localized resource, so the reply must
            // contain the success text for the device's current language.
            if (response.getString("message").contains(task.activity.getResources().getString(R.string.success))) {
                // "circleObj" holds the circle as a JSON string, which JsonUtils turns into a
                // Circle.
                Circle circle = JsonUtils.fromJson(response.getString("circleObj"), Circle.class);
                task.activity.itemHelper.saveCircle(circle);
                ToastUtils.showToast(task.activity.getResources()
                        .getString(R.string.Success_to_create_groups), Gravity.CENTER, 0, 0, task.activity);
                BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
                task.activity.finish();
            } else {
                // The group removal runs on its own thread while the toast is shown at once.
                new Thread(new ExitGroupOnFailRunnable(this)).start();
                ToastUtils.showToast(task.activity.getResources()
                        .getString(R.string.Failed_to_create_groups), Gravity.CENTER, 0, 0, task.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        new Thread(new ExitGroupOnErrorRunnable(this)).start();
        ToastUtils.showToast(task.activity.getResources()
                .getString(R.string.Failed_to_create_groups), Gravity.CENTER, 0, 0, task.activity);
    }
}
