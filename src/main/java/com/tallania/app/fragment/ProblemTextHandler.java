/*
 * Sets text on a TextView from messages whose obj is a TextViewBean holding both the view and its
 * text. HtmlParseRunnable sends these messages. The no-argument Handler constructor ties it to the
 * looper of the thread that creates it, and the text is set on that thread.
 */
package com.tallania.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.tallania.app.bean.TextViewBean;

class ProblemTextHandler extends Handler {
    final MassiveProblemFragment fragment;

    ProblemTextHandler(MassiveProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        TextViewBean tvb = (TextViewBean) msg.obj;//注意Message的output的是Object类，无论拿到什么类型，如果后面需要用到的话，还得对其设置类型
        tvb.getTextView().setText(tvb.getCharSequence());
        super.handleMessage(msg);
    }
}
