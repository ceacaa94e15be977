/*
 * Receives the version JSON from an update check and decides what to show. When versionCode is
 * greater than the installed one, a dialog offers to update or cancel and, for automatic checks
 * only, to stop those checks. manual marks a check the user started; only then do the up-to-date,
 * bad-data and network-failure cases show a toast.
 */
package com.tallania.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.android.volley.VolleyError;
import com.tallania.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本信息：比较版本号，有新版本时弹出更新对话框
 */
class UpdateInfoListener implements JsonResponseListener {
    final Activity activity;
    final boolean manual;

    UpdateInfoListener(Activity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The response can arrive after the activity has begun finishing, and a dialog cannot be
        // shown then, so the result is dropped.
        if (activity.isFinishing()) {
            return;
        }
        try {
            // versionCode and url are read with getInt and getString and throw when missing, while
            // versionName and desc fall back to empty text.
            int newVersionCode = response.getInt("versionCode");
            int currentVersionCode = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (newVersionCode > currentVersionCode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("发现新版本 " + response.optString("versionName"));
                builder.setMessage(response.optString("desc"));
                builder.setPositiveButton("立即更新", new UpdateConfirmListener(activity, response.getString("url")));
                builder.setNegativeButton(R.string.cancel_yj, null);
                if (!manual) {
                    builder.setNeutralButton("不再提醒", new UpdateIgnoreListener(activity));
                }
                builder.show();
            } else if (manual) {
                ToastUtils.showToast(activity, "当前已是最新版本");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (manual) {
                ToastUtils.showToast(activity, R.string.request_timeout);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (manual) {
            ToastUtils.showToast(activity, R.string.request_timeout);
        }
    }
}
