/*
 * Closes the transaction password screen by finishing its activity when the back control is
 * tapped.
 */
package com.tallania.app.activity;

import android.view.View;

class TransactionPassWordBackClickListener implements View.OnClickListener {
	final TransactionPassWordModifyActivity activity;

	TransactionPassWordBackClickListener(
			TransactionPassWordModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
