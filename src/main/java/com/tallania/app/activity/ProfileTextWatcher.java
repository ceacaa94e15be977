/*
 * Shows a live character count for the circle profile field, writing the untrimmed length over 100
 * into the activity's counter after each edit; 37 characters show "37/100".
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 群简介字数统计
 */
class ProfileTextWatcher implements TextWatcher {
    final CreateCircleActivity activity;

    ProfileTextWatcher(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.profileCountText.setText(s.length() + "/100");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
