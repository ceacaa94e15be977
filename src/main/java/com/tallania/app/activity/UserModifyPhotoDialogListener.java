/*
 * Handles the three buttons of the profile photo chooser dialog. The camera button dismisses the
 * dialog and requests the camera permission through MPermissions; the gallery button opens the
 * local image picker for a result; the cancel button only dismisses. Any other view id does
 * nothing and leaves the dialog open.
 */
package com.tallania.app.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.application.StoragePaths;
import com.zhy.m.permission.MPermissions;

class UserModifyPhotoDialogListener implements View.OnClickListener {
	final UserModifyActivity activity;

	public UserModifyPhotoDialogListener(UserModifyActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private AlertDialog dialog;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Photograph:// 拍照
			dialog.dismiss();
			MPermissions.requestPermissions(activity,
					2, Manifest.permission.CAMERA);
			break;
		case R.id.selectImage_from_local:// 图片库
			// Sets the shared static flag to single selection before the picker starts.
			StoragePaths.multiSelect = false;
			Intent intent = new Intent(activity,
					SelectImagesFromLocalActivity.class);
			activity.startActivityForResult(intent,
					2);
			dialog.dismiss();
			break;
		case R.id.dimiss_dialoag:
			dialog.dismiss();
			break;
		}

	}

}
