/*
 * Keeps the chat view's send button in step with the input after each edit; the two earlier
 * callbacks do nothing.
 */
package com.tallania.app.view;

import android.text.Editable;
import android.text.TextWatcher;

// 输入框有文字时“发送”按钮才可用
class TextChangeWatcher implements TextWatcher {

    final ChatViewSignalA chatView;

    TextChangeWatcher(ChatViewSignalA chatView) {
        this.chatView = chatView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim() makes input of only spaces count as empty, so "  " leaves the button disabled.
        chatView.sendButton.setEnabled(s.toString().trim().length() != 0);
    }
}
