/*
 * Any tap on the photo hides chatView.imageViewLayout; the tapped view and the x and y coordinates
 * are not used.
 */
package com.tallania.app.view;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class PhotoTapDismissListener implements OnPhotoTapListener {

	final ChatView chatView;

	PhotoTapDismissListener(ChatView chatView) {
		this.chatView = chatView;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		chatView.imageViewLayout.setVisibility(View.GONE);
	}
}
