/*
 * Checks the login password field on every edit: empty text puts the not-empty error on the
 * fragment's password layout, and any other text clears it.
 */
package com.tallania.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.R;

/*
 * 密码文本变化监听器
 */
class PasswordWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs in onTextChanged, so deleting the last character shows the error at once.
        // The text is not trimmed, so spaces count as content.
        if (s.toString().length() == 0) {
            // 提示:密码不能为空
            fragment.passwordLayout.setError(fragment.getResources().getString(R.string.password_canot_be_null));
            fragment.passwordLayout.setErrorEnabled(true);
        } else {
            fragment.passwordLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
