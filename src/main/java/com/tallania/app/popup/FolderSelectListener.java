/*
 * Callback that ImageFolderPopup calls with the chosen folder's name.
 */
package com.tallania.app.popup;

public interface FolderSelectListener {
	public void onFolderSelected(String folderName);
}
