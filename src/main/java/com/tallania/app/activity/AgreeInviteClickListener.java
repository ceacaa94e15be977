/*
 * Handles a tap on a row's agree button and picks the action by the message's status. A group join
 * request goes to AddToGroupRunnable, and a friend invitation goes to AcceptInviteRunnable. Both
 * show a loading dialog on the UI thread and run the SDK call on a new thread.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;

class AgreeInviteClickListener implements View.OnClickListener {

	final NewFriendListAdapter adapter;
	final int position;
	final ViewHolder holder;

	AgreeInviteClickListener(NewFriendListAdapter adapter, int position,
			ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		InviteMesageStatus status = adapter.activity.messages.get(position).getAgreedAdd();
		// For any status other than these two, the tap does nothing.
		if (status == InviteMesageStatus.BEAPPLYED) { // 同意入群申请，把对方加入群组
			final LoadingDialog dialog = new LoadingDialog(adapter.activity);
			dialog.show();
			new Thread(new AddToGroupRunnable(this, dialog)).start();
		} else if (status == InviteMesageStatus.BEINVITEED) {
			// For an invitation, the message and the row switch to the agreed state before the SDK
			// call runs.
			adapter.activity.messages.get(position).setAgreedAdd(
					InviteMesageStatus.BEAGREED);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.buttonLayout.setVisibility(View.GONE);
			holder.statusView.setText(adapter.activity.getResources()
					.getString(R.string.already_agree));
			final LoadingDialog dialog = new LoadingDialog(adapter.activity);
			dialog.show();
			new Thread(new AcceptInviteRunnable(this, dialog)).start();
		}
	}
}
