/*
 * Toggles the chat input's two buttons on every text change: any non-whitespace text shows the
 * send button and hides the add-other button, and otherwise the reverse, reading both buttons from
 * the given ChatView.
 */
package com.tallania.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 输入框有文字时显示“发送”，没有文字时显示“更多”按钮
class InputWatcher implements TextWatcher {

    final ChatView chatView;

    InputWatcher(ChatView chatView) {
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
        // Trimming first means input of only spaces counts as empty, so it keeps the add-other
        // button showing.
        if (s.toString().trim().length() != 0) {
            chatView.addOtherButton.setVisibility(View.GONE);
            chatView.sendButton.setVisibility(View.VISIBLE);
        } else {
            chatView.addOtherButton.setVisibility(View.VISIBLE);
            chatView.sendButton.setVisibility(View.GONE);
        }
    }
}
