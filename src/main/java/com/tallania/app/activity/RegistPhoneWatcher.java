/*
 * After every edit of the phone field, marks the number as unchecked in the activity and, when the
 * whole text is a mobile number, starts a fresh server check. This way phoneStatus never describes
 * an earlier number.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.utils.RegexUtils;

/**
 * 手机号改变后重新检查是否已注册..
 */
class RegistPhoneWatcher implements TextWatcher {
    final RegistActivity activity;

    RegistPhoneWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The reset happens before the regex test, so even an edit that makes the number invalid
        // discards the earlier result.
        activity.phoneStatus = -1;
        if (RegexUtils.isMobileNumber(s.toString())) {
            activity.checkPhone();
        }
    }
}
