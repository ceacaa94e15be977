/*
 * Dialog button handler that empties the settings screen's cache through CacheUtil, then closes
 * the dialog.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

import com.tallania.app.utils.CacheUtil;

/**
 * 清除缓存监听器
 */
class CacheClearDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    CacheClearDialogListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CacheUtil.clearCache(this.activity);
        // The size label is set to "0K" directly rather than measured again, because the cache was
        // just cleared.
        this.activity.cacheSizeView.setText("0K");
        dialogInterface.dismiss();
    }
}
