/*
 * Forwards a grid tap to the caller's Handler. The message's obj is the tapped item from the
 * adapter, one of the condition strings, and the popup is dismissed after the message is sent.
 */
package com.tallania.app.popup;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class ConditionItemClickListener implements AdapterView.OnItemClickListener {
	final Handler handler;
	final ConditionQueryPopup popup;

	ConditionItemClickListener(ConditionQueryPopup popup, Handler handler)
	{
		this.popup = popup;
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		Message msg = new Message();
		msg.obj = parent.getItemAtPosition(position);
		handler.sendMessage(msg);
		popup.dismiss();
	}
}
