/*
 * Creates a chat group for a new circle, then registers the circle with the app server.
 * onPreExecute shows the loading dialog, and createGroup runs in the background, choosing a public
 * or private group from isPublic. onGroupCreated dismisses the dialog, then either shows a failure
 * toast or posts a Circle built from the form values and the new group's id and owner. The reply
 * goes to CreateCircleCallback, which keeps this task and the group so it can reach the activity
 * and remove the group if the server step fails.
 */
package com.tallania.app.activity;

import android.os.AsyncTask;
import android.view.Gravity;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.tallania.app.R;
import com.tallania.app.bean.Circle;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonUtils;
import com.tallania.app.utils.LogUtils;
import com.tallania.app.utils.ToastUtils;

import org.json.JSONObject;

class CreateGroupTask extends
        AsyncTask<Void, Void, EMGroup> {
    final CreateCircleActivity activity;
    final LoadingDialog progressDialog;
    /**
     * A boxed Boolean that createGroup unboxes, so it must not be null when the task runs.
     */
    final Boolean isPublic;
    final String groupName;
    final String groupProfile;
    final String[] userCodes;
    final boolean allowInvites;
    final boolean membersOnly;

    CreateGroupTask(CreateCircleActivity activity, LoadingDialog progressDialog, Boolean isPublic, String groupName,
                    String groupProfile, String[] userCodes, boolean allowInvites, boolean membersOnly) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.isPublic = isPublic;
        this.groupName = groupName;
        this.groupProfile = groupProfile;
        this.userCodes = userCodes;
        this.allowInvites = allowInvites;
        this.membersOnly = membersOnly;
    }

    @Override
    protected EMGroup doInBackground(Void... params) {
        return createGroup(params);
    }

    @Override
    protected void onPostExecute(EMGroup group) {
        onGroupCreated(group);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    protected EMGroup createGroup(Void... params) {
        EMGroup result = null;
        try {
            // Public groups use allowInvites and private groups use membersOnly; the other flag is
            // ignored for that kind of group.
            if (isPublic) {
                result = EMGroupManager.getInstance().createPublicGroup(groupName, groupProfile, userCodes, allowInvites);
            } else {
                result = EMGroupManager.getInstance().createPrivateGroup(groupName, groupProfile, userCodes, membersOnly);
            }
        } catch (EaseMobException e) {
            LogUtils.log("createCircle-------", "" + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    protected void onGroupCreated(EMGroup group) {
        // The dialog is dismissed before either branch, so it closes even when the server request
        // below is still pending.
        progressDialog.dismiss();
        if (group == null) {
            ToastUtils.showToast(activity.getResources()
                    .getString(R.string.Failed_to_create_groups), Gravity.CENTER, 0, 0, activity);
        } else {
            JSONObject jsonobj = null;
            // If building or serializing the Circle throws, jsonobj stays null and that null is
            // what gets posted.
            try {
                Circle circle = new Circle();
                circle.setCircleName(groupName);
                circle.setCircleProfile(groupProfile);
                circle.setUserCodes(userCodes);
                // The server record is linked to the chat group through the group id and owner
                // returned by the chat server.
                circle.setHxCircleId(group.getGroupId());
                circle.setCircleOwner(group.getOwner());
                jsonobj = new JSONObject(JsonUtils.toJson(circle));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String requestUrl = "http://www.circle-server.example"
                    + "/api/app/home/PostQcCirleAdd";
            HttpUtils2.post(requestUrl, new CreateCircleCallback(this, group), jsonobj);
        }
    }
}
