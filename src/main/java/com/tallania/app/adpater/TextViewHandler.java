/*
 * Handler created by SearchResultAdapter. It receives the parsed question text from HtmlParseTask
 * and sets it on the carried TextView, on the thread that owns this handler.
 */
package com.tallania.app.adpater;

import android.os.Handler;
import android.os.Message;

import com.tallania.app.bean.TextViewBean;

class TextViewHandler extends Handler{
	final SearchResultAdapter adapter1;
	
	TextViewHandler(final SearchResultAdapter adapter) {
		this.adapter1 = adapter;
	}
	@Override
	public void handleMessage(Message msg) {
		TextViewBean textViewBean =(TextViewBean) msg.obj;
		textViewBean.getTextView().setText(textViewBean.getCharSequence());
		super.handleMessage(msg);
	}
}
