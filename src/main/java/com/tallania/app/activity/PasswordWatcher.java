/*
 * Validates the login password field as it is typed: an empty field puts the "cannot be empty"
 * message on the activity's password layout and turns its error on, and any other content turns
 * the error off.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.R;

/*
 * 密码文本变化监听器
 */
class PasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    PasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // There is no trim here, unlike the feedback watcher, so a password of only spaces counts
        // as non-empty and clears the error.
        if (s.toString().length() == 0) {
            // 提示:密码不能为空
            activity.passwordLayout.setError(activity.getResources().getString(R.string.password_canot_be_null));
            activity.passwordLayout.setErrorEnabled(true);
        } else {
            activity.passwordLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
