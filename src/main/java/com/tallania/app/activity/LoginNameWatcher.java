/*
 * Checks the login name on every text change and shows or clears the error on its input layout.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.R;
import com.tallania.app.utils.RegexUtils;

class LoginNameWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginNameWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input shows the cannot-be-null message. Non-empty text is accepted if RegexUtils
        // sees a mobile number or it contains an @. So "a@" passes, while "abc" shows the
        // login-name-type error.
        if (s.toString().length() == 0) {
            activity.loginNameLayout.setError(activity.getResources().getString(
                    R.string.loginName_canot_be_null));
            activity.loginNameLayout.setErrorEnabled(true);
        } else if (s.toString().length() > 0) {
            if (RegexUtils.isMobileNumber(s.toString())
                    || s.toString().contains("@")) {
                activity.loginNameLayout.setErrorEnabled(false);
            } else {
                activity.loginNameLayout.setError(activity.getResources().getString(
                        R.string.loginName_Type));
                activity.loginNameLayout.setErrorEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
