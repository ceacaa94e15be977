/*
 * Dialog button handler that re-checks, in the settings path group, the radio button whose id was
 * captured when this handler was made, putting the earlier choice back.
 */
package com.tallania.app.activity;

import android.content.DialogInterface;

/**
 * RadioButton恢复监听器
 */
class RadioRestoreListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final int checkedId;

    RadioRestoreListener(SettingActivity settingActivity, int i) {
        this.activity = settingActivity;
        this.checkedId = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.pathGroup.check(this.checkedId);
    }
}
