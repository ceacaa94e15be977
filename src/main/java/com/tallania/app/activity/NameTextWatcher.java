/*
 * Shows a live character count for the circle name field by writing the current length over 20
 * into the activity's counter text after every edit.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 群名称字数统计
 */
class NameTextWatcher implements TextWatcher {
    final CreateCircleActivity activity;

    NameTextWatcher(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is the untrimmed text length and the 20 is only displayed here; five typed
        // characters show "5/20".
        activity.nameCountText.setText(s.length() + "/20");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
