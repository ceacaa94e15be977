/*
 * Handles the exit button on a circle card. With no circle loaded it behaves like Back; otherwise
 * it asks for confirmation, and the dialog's buttons hand control to the cancel or confirm
 * listener.
 */
package com.tallania.app.activity;

import android.support.v7.app.AlertDialog;

import com.tallania.app.R;
import com.tallania.app.popup.ButtonItemClickListener;

final class CircleExitListener implements ButtonItemClickListener {

	final CircleDataCardActivity activity;

	CircleExitListener(CircleDataCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonItemClick(int position) {

		// myCircle must be null and circleFetched false at the same time; then there is nothing to
		// leave.
		if (activity.myCircle == null && !activity.circleFetched) {
			activity.onBackPressed();
		} else {
			// Owners dissolve the circle instead of leaving it. This flag picks the message and is
			// passed on to the confirm path.
			boolean isOwner = activity.userCode.equals(activity.circle.getCircleOwner());
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getResources().getString(isOwner ? R.string.owner_dissolution_circle : R.string.are_you_sure_exit_circle));
			builder.setNegativeButton(activity.getResources().getString(R.string.cancel_yj), new CancelExitClickListener(this));
			builder.setPositiveButton(activity.getResources().getString(R.string.Sure_yj), new ConfirmExitClickListener(this, isOwner));
			builder.show();
		}

	}


}
