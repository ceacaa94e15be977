/*
 * Converts the HTML question text of one paperTests entry into a Spanned and sends it, with the
 * target TextView, to the fragment's messageHandler. The TextView is never written here; whoever
 * handles the message sets the text.
 */
package com.tallania.app.fragment;

import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.tallania.app.bean.TextViewBean;

//将在外部获取的position和textView通过构造方法传递进来
class HtmlParseRunnable implements Runnable {
    final MassiveProblemFragment fragment;
    final int position;
    final TextView textView;
    Message message;

    HtmlParseRunnable(MassiveProblemFragment fragment, int position, TextView textView) {
        this.fragment = fragment;
        this.position = position;
        this.textView = textView;
        // The message comes from Android's message pool when the runnable is built, and run()
        // fills it in.
        message = Message.obtain();
    }

    @Override
    public void run() {
        // The image getter is given this runnable, so img tags met by fromHtml are resolved
        // through it.
        QuestionImageGetter imageGetter = new QuestionImageGetter(this);
        Spanned spanned = Html.fromHtml(fragment.paperTests.get(position).getQuestions(), imageGetter, null);
        TextViewBean tvb = new TextViewBean();
        tvb.setTextView(textView);
        tvb.setCharSequence(spanned);
        message.obj = tvb;
        fragment.messageHandler.sendMessage(message);
    }
}
