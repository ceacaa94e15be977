/*
 * UI-thread follow-up to a successful group exit. It removes the circle from the local store and
 * notifies the server when a circle record is loaded. It then hides the loading dialog, broadcasts
 * action_group_changed, shows a toast and finishes the card with RESULT_OK.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.tallania.app.R;
import com.tallania.app.im.broadcast.BroadcastManager;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.ToastUtils;

class ExitSuccessRunnable implements Runnable {

	final ExitGroupTask parent;

	ExitSuccessRunnable(ExitGroupTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.parent.activity.circleDao.deleteCircle(parent.parent.parent.activity.circle.getCircleId());
		// The server request needs the circle code, so it is sent only when myCircle is set.
		if (parent.parent.parent.activity.myCircle != null) {
			// Owners request deletion by circle code; members send their user code and the circle
			// code to quit. A null listener is passed, so the reply is not observed here.
			if (parent.parent.isOwner)
				HttpUtils2.get(
						"http://www.school-app.example/api/app/home/Getqc_circleDeleteById?infoId=" + parent.parent.parent.activity.myCircle.getCircleCode(),
						(JsonResponseListener) null);
			else
				HttpUtils2.get("http://www.school-app.example/"
						+ String.format("api/app/home/GetQuitCircleUserIdandCircleId?Userid=%1$s&CircleId=%2$s",
								parent.parent.parent.activity.userCode, parent.parent.parent.activity.myCircle.getCircleCode()), (JsonResponseListener) null);

		}
		parent.dialog.dismiss();
		BroadcastManager.getInstance().sendBroadcast(new Intent("action_group_changed"));
		ToastUtils.showToast(parent.parent.parent.activity.getString(parent.parent.isOwner ? R.string.Success_of_dissolution : R.string.Success_of_exit),
				Gravity.CENTER, 0, 0, parent.parent.parent.activity);
		parent.parent.parent.activity.setResult(Activity.RESULT_OK);
		parent.parent.parent.activity.finish();
	}

}
