/*
 * Callback that ButtonListPopup calls with the tapped row's position, after the popup has already
 * closed.
 */
package com.tallania.app.popup;

public interface ButtonItemClickListener {
	public void onButtonItemClick(int position);
}
