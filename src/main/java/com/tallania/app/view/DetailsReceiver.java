/*
 * Runnable for a failed chat send that shows a centered short toast using the context held by the
 * callback's chatView.
 */
package com.tallania.app.view;

import android.view.Gravity;

import com.tallania.app.utils.ToastUtils;

// 消息发送失败时在界面线程提示
class DetailsReceiver implements Runnable {

    final ChatSendCallback callback;

    DetailsReceiver(ChatSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToast("消息发送失败", Gravity.CENTER, 0, 0, callback.chatView.context);
    }
}
