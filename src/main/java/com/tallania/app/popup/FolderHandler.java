/*
 * Finishes a folder selection on the thread whose Looper it was created on. It hands the folders,
 * with the flags FolderSelectTask set, back to the adapter, passes the folder name in msg.obj to
 * the listener, then closes the popup.
 */
package com.tallania.app.popup;

import android.os.Handler;
import android.os.Message;

class FolderHandler extends Handler {
	final ImageFolderPopup popup;
	
	FolderHandler(ImageFolderPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public void handleMessage(Message msg) {
		popup.folderAdapter.setFolders(popup.folders);
		popup.listener.onFolderSelected(msg.obj.toString());
		popup.dismiss();
		super.handleMessage(msg);
	}
}
