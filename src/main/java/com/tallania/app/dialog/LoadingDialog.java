/*
 * Progress dialog that uses the app's progress style and custom layout; touching outside does not
 * close it, but the back key does.
 */
package com.tallania.app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.tallania.app.R;

public class LoadingDialog extends ProgressDialog {
	
	public LoadingDialog(Context context, int theme) {
		super(context, R.style.MyProgress);
	}
	public LoadingDialog(Context context) {
		this(context, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progressdialoag);
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}
}
