/*
 * Writes the fetched user's head picture and name into the local user store, as avatar and nick
 * for the activity's userCode, off the main thread. Afterwards it sets the activity's
 * resultChanged flag.
 */
package com.tallania.app.activity;

import android.content.ContentValues;
import android.os.AsyncTask;

class UpdateUserProfileTask extends AsyncTask<Void, Void, Void> {

    private final UserInfoListener listener;

    UpdateUserProfileTask(UserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ContentValues values = new ContentValues();
        values.put("avatar", listener.activity.user
                .getHeadPic());
        values.put("nick", listener.activity.user
                .getUserName());
        listener.activity.userInfoStore.updateUser(listener.activity.userCode,
                values);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // The flag is set only after the write has finished, and on the main thread.
        listener.activity.resultChanged = true;
    }
}
