/*
 * Handles the server reply to a nickname change. When the reply's message is "ok" it saves the
 * name under the UserName preference, returns RESULT_OK to the caller and closes the screen; any
 * other message, and any network error, only dismisses the loading dialog.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.PreferenceUtils;

import org.json.JSONObject;

class NickUpdateListener implements JsonResponseListener {

    final NickNameModifyActivity activity;
    final String nickName;

    final LoadingDialog dialog;

    NickUpdateListener( NickNameModifyActivity nickNameModifyActivity,  final String nickName,  LoadingDialog dialog) {
        this.activity = nickNameModifyActivity;
        this.nickName = nickName;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess( JSONObject response) {
        try {
            // A reply without a message field throws JSONException, which the catch below only
            // prints.
            if (response.getString("message").equals("ok")) {
                PreferenceUtils.put(activity, "UserName", nickName);
                Intent intent = new Intent();
                // The empty intent carries no data; the caller learns only that the change
                // succeeded.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError( VolleyError error) {
        dialog.dismiss();
    }
}
