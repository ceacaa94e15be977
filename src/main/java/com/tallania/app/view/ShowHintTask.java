/*
 * Runnable that swaps ChatView's two hint layouts only if loadingFlag is false when it runs;
 * otherwise it changes nothing.
 */
package com.tallania.app.view;

import android.view.View;

// 录音准备好后，把“加载中”提示换成“正在录音”提示
class ShowHintTask implements Runnable {

    final ChatView chatView;

    ShowHintTask(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void run() {
        if (!chatView.loadingFlag) {
            chatView.loadingHintLayout.setVisibility(View.GONE);
            chatView.recordingHintLayout.setVisibility(View.VISIBLE);
        }
    }
}
