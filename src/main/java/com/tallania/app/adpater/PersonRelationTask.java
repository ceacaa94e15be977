/*
 * Opens a searched person's profile card after checking off the UI thread whether that person is
 * already a contact. Both steps read adapter.selectedItem when they run, so the click listener
 * sets it before execute.
 */
package com.tallania.app.adpater;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tallania.app.activity.CirclePersonDataActivity;
import com.tallania.app.im.bean.EaseUser;
import com.tallania.app.im.helper.ImHelper;
import com.tallania.app.utils.PreferenceUtils;

import java.util.ArrayList;

class PersonRelationTask extends AsyncTask {
	final SearchItemClickListener parent;

	PersonRelationTask(SearchItemClickListener searchitemclicklistener) {
		parent = searchitemclicklistener;
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		// The caller passes a Void array, so this cast holds.
		return checkRelation((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		openPersonCard((Boolean) obj);
	}

	protected Boolean checkRelation(Void... avoid) {
		Boolean relation = false;
		ArrayList<EaseUser> contacts = ImHelper.getInstance()
				.getContactList();
		// Linear scan by username against the item's show id; stops at the first match, and an
		// empty contact list gives false.
		for (int i = 0; i < contacts.size(); i++) {
			if (contacts.get(i).getUsername()
					.equals(parent.adapter.selectedItem.getShowid())) {
				relation = true;
				break;
			} else {
				relation = false;
			}
		}
		return relation;
	}

	protected void openPersonCard(Boolean relation) {
		Bundle bundle = new Bundle();
		String userCode = PreferenceUtils.getString(
				parent.adapter.context, "UserCode", "").toString();
		// With no stored user code, onlyPreview is left out; otherwise it is true only when the
		// code equals the item's id.
		if (!TextUtils.isEmpty(userCode)) {
			if (userCode.equals(parent.adapter.selectedItem.getId())) {
				bundle.putBoolean("onlyPreview", true);
			} else {
				bundle.putBoolean("onlyPreview", false);
			}
		}
		bundle.putBoolean("relation", relation.booleanValue());
		bundle.putString("userCode", parent.adapter.selectedItem.getShowid());
		Intent intent = new Intent(parent.adapter.context, CirclePersonDataActivity.class);
		intent.putExtras(bundle);
		parent.adapter.context.startActivity(intent);
	}
}
