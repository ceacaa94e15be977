/*
 * Saves the path group's selection under the preference key "path_id" each time it changes,
 * reading the id back from the group instead of from the callback's argument.
 */
package com.tallania.app.activity;

import android.widget.RadioGroup;

import com.tallania.app.utils.PreferenceUtils;

/**
 * 设置RadioGroup改变监听器
 */
class SettingRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingRadioChangeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        PreferenceUtils.put(this.activity, "path_id", Integer.valueOf(radioGroup.getCheckedRadioButtonId()));
    }
}
