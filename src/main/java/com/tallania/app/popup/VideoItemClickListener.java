/*
 * Callback that VideoListPopup calls with the tapped row's position before the popup closes.
 */
package com.tallania.app.popup;

public interface VideoItemClickListener {
	public void onVideoItemClick(int position);
}
