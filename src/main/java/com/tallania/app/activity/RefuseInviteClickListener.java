/*
 * Handles a tap on a row's refuse button. The row switches to the refused text at once, then the
 * message status decides the rest. A friend invitation is refused through the SDK on a worker
 * thread behind a loading dialog. Any other status is only marked REFUSED and saved through the
 * adapter.
 */
package com.tallania.app.activity;

import android.view.View;

import com.tallania.app.R;
import com.tallania.app.dialog.LoadingDialog;
import com.tallania.app.im.bean.InviteMessage.InviteMesageStatus;

class RefuseInviteClickListener implements View.OnClickListener {

	final NewFriendListAdapter adapter;
	final ViewHolder holder;
	final int position;

	RefuseInviteClickListener(NewFriendListAdapter adapter, ViewHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		holder.statusView.setVisibility(View.VISIBLE);
		holder.buttonLayout.setVisibility(View.GONE);
		holder.statusView.setText(adapter.activity.getResources()
				.getString(R.string.already_refuse));
		if (adapter.activity.messages.get(position).getAgreedAdd() == InviteMesageStatus.BEINVITEED) { // 如果是被邀请，则调用sdk的拒绝方法
			// BEREFUSED is set in memory here; RefuseInviteSuccessRunnable saves the same value
			// through the adapter.
			adapter.activity.messages.get(position).setAgreedAdd(InviteMesageStatus.BEREFUSED);
			final LoadingDialog dialog = new LoadingDialog(adapter.activity);
			dialog.show();
			new Thread(new RefuseInviteRunnable(this, dialog)).start();
		} else {
			adapter.activity.messages.get(position).setAgreedAdd(InviteMesageStatus.REFUSED);
			adapter.updateStatus(position,
					InviteMesageStatus.REFUSED.ordinal());
		}
	}
}
