/*
 * Validates the login name on every text change and sets or clears the error on the fragment's
 * userNameLayout. Empty input gets the cannot-be-null message. Non-empty input passes only if
 * RegexUtils accepts it as a mobile number or it contains "@"; any other text gets the format
 * message.
 */
package com.tallania.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.R;
import com.tallania.app.utils.RegexUtils;

/*
 * 用户名文本变化监听器
 */
class LoginNameWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginNameWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判别输入用户名是否合法
        if(s.toString().length() == 0){
            // 提示:用户名不能为空
            fragment.userNameLayout.setError(fragment.getResources().getString(R.string.loginName_canot_be_null));
            fragment.userNameLayout.setErrorEnabled(true);
        }else if(s.toString().length() > 0){
            // 用户名的有效性验证
            if (RegexUtils.isMobileNumber(s.toString()) || s.toString().contains("@")) {
                // For example, "user@mail" passes on the "@" alone, and "abc" fails unless
                // RegexUtils treats it as a mobile number.
                fragment.userNameLayout.setErrorEnabled(false);
            } else {
                // 提示:用户名格式不正确
                fragment.userNameLayout.setError(fragment.getResources().getString(R.string.loginName_Type));
                fragment.userNameLayout.setErrorEnabled(true);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
