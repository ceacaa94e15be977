/*
 * Reloads the directory records whenever a broadcast reaches this receiver. It ignores the
 * intent's action and extras, so the filter used at registration decides what triggers
 * loadRecords.
 */
package com.tallania.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 收到 com.tallania.ykt.retrygetdetails 广播时重新加载
 */
class RecordReceiver extends BroadcastReceiver {
    final DirectoryRecordFragment fragment;

    RecordReceiver(DirectoryRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadRecords();
    }
}
