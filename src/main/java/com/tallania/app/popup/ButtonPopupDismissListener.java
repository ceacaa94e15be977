/*
 * Restores full opacity to the host activity's window when a ButtonListPopup closes, by setting
 * the window alpha attribute to 1 and writing the attributes back.
 */
package com.tallania.app.popup;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ButtonPopupDismissListener implements PopupWindow.OnDismissListener{
	final ButtonListPopup popup;
	
	ButtonPopupDismissListener(ButtonListPopup popup){
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params =popup.activity.getWindow().getAttributes(); 
		params.alpha=1f;
		popup.activity.getWindow().setAttributes(params);
	}
}
