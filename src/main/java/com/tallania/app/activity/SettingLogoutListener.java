/*
 * Positive button handler of the settings logout dialog that hands off to SettingActivity.logOut;
 * the button index is ignored.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

/**
 * 退出登录监听器
 */
class SettingLogoutListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingLogoutListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.logOut();
    }
}
