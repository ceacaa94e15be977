/*
 * Acts on the choice made in a photo-source popup. Index 0 requests the camera permission with
 * request code 2. Index 1 clears the shared multiSelect flag and starts
 * SelectImagesFromLocalActivity for a result with code 2. Other indexes do nothing.
 */
package com.tallania.app.activity;

import android.Manifest;
import android.content.Intent;

import com.zhy.m.permission.MPermissions;
import com.tallania.app.application.StoragePaths;
import com.tallania.app.popup.ButtonItemClickListener;

final class PhotoSourceListener implements ButtonItemClickListener
{

    final CircleDataCardActivity activity;

    PhotoSourceListener(CircleDataCardActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onButtonItemClick(int buttonIndex) {
		switch (buttonIndex) {
		case 0:
			MPermissions.requestPermissions(activity,
					2,
					Manifest.permission.CAMERA);
			break;
		case 1:
			StoragePaths.multiSelect = false;

			Intent intent = new Intent(activity,
					SelectImagesFromLocalActivity.class);
			activity.startActivityForResult(intent,
					2);
			break;
		default:
			break;
		}
	}   
}
