/*
 * Runs on a separate thread for one tapped folder. It sets the selected flag only on the folder at
 * index and clears all the others. It then sends that folder's name to the popup's handler, which
 * does the view work. With four folders and index 2, the flags become false, false, true, false.
 */
package com.tallania.app.popup;

import android.os.Message;

import com.tallania.app.bean.ImageFolderBean;

class FolderSelectTask implements Runnable {
	final ImageFolderPopup popup;
	final int index;
	
	FolderSelectTask(ImageFolderPopup popup, int index)
	{
		this.popup = popup;
		this.index = index;
	}
	
	@Override
	public void run() {
		for(int i = 0; i < popup.folders.size(); ++i){
			if(i == index){
				popup.folders.get(i).setIsSelected(true);
			}else{
				popup.folders.get(i).setIsSelected(false);
			}
		}
		
		Message msg = new Message();
		msg.obj = popup.folders.get(index).getFolderName();
		popup.handler.sendMessage(msg);
	}
}
