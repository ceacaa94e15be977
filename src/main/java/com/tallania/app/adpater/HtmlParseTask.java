/*
 * Converts one search item's question HTML into a Spanned off the main thread, loading images
 * through HtmlImageGetter. It then hands the text and its target TextView to the adapter's
 * handler, which sets the text on the handler's own thread.
 */
package com.tallania.app.adpater;

import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.tallania.app.bean.TextViewBean;

class HtmlParseTask implements Runnable{
	final SearchResultAdapter adapter1;
	final int position;
	final TextView textView;		
	Message message;
	
	HtmlParseTask(final SearchResultAdapter adapter, final int position1,final TextView textView) {
		this.adapter1 = adapter;
		this.position = position1;
		this.textView = textView;
		// The Message is taken from the pool at construction, so each task instance carries its
		// own message.
		message = Message.obtain();
	}

	@Override
	public void run() {
		HtmlImageGetter imgGetter = new HtmlImageGetter(this);
		Spanned charSequence = Html.fromHtml(adapter1.items.get(position).getPaperTest().getQuestions(), imgGetter, null);
		TextViewBean textViewBean = new TextViewBean();
		textViewBean.setTextView(textView);
		textViewBean.setCharSequence(charSequence);
		message.obj = textViewBean;
		adapter1.handler.sendMessage(message);
	}
}
