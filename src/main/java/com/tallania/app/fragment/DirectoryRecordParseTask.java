/*
 * Parses the recorded directory JSON into the fragment's records on a background thread. The
 * fragment then builds its chapters, the activity receives the records if any exist, and
 * recordList is refilled. The shown state is posted to the UI thread last.
 */
package com.tallania.app.fragment;

import android.app.Activity;

import com.google.gson.Gson;

import org.json.JSONArray;

class DirectoryRecordParseTask implements Runnable {
    final DirectoryRecordResponseListener parent;
    final JSONArray array;

    DirectoryRecordParseTask(DirectoryRecordResponseListener parent, JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public void run() {
        parent.fragment.recordList.clear();
        Gson gson = new Gson();
        parent.fragment.records = gson.fromJson(array.toString(),
                new DirectoryRecordTypeToken(this).getType());
        parent.fragment.loadChapters();

        // An empty list is not passed to the activity.
        if (parent.fragment.records.size() != 0) {
            parent.fragment.activity.setDirectoryRecords(parent.fragment.records);
        }
        parent.fragment.recordList.addAll(parent.fragment.records);

        // getActivity returns null once the fragment is detached, and then the shown state is not
        // posted.
        Activity hostActivity = parent.fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new DirectoryRecordUiRunnable(this));
        }
    }
}
