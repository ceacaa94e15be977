package com.tallania.app.adpater;

import android.view.View;

/**
 * Click handler for an attachment. It reports the attachment's address to the adapter's listener,
 * if one is set.
 */
class AttachmentClickListener implements View.OnClickListener{
	final MessageImageLoadingListener holder;
	AttachmentClickListener(MessageImageLoadingListener holder){
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (holder.adapter.listener != null)
		{
			// Sent items resolve to a local file path, and received items resolve to the remote
			// URL.
			holder.adapter.listener.onUrlChosen(holder.isSender ? "file://" + holder.item.getMessage() : holder.item.getRemoteUrl());
		}
	}
	
}
