/*
 * Keeps the feedback screen's submit button in step with the text field: after every edit the
 * button is enabled only when the text holds at least one non-whitespace character.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容改变监听器: 内容为空时不能提交
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming comes first, so input of only spaces such as "   " leaves the button disabled,
        // while " a" enables it.
        activity.submitButton.setEnabled(s.toString().trim().length() != 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
