/*
 * Checks the remark name on every change and updates the confirm button's label and colour and the
 * input layout's error hint. The before and after callbacks do nothing.
 */
package com.tallania.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallania.app.R;

class RemarkTextWatcher implements TextWatcher {

	final CircleFriendRemarkActivity activity;

	RemarkTextWatcher(CircleFriendRemarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Valid means 1 to maxNameLength characters, each a CJK ideograph in U+4E00..U+9FA5, an
		// ASCII letter, a digit or an underscore. For example, "ab_1" passes and "a b" fails on
		// the space.
		if (s.length() <= activity.maxNameLength && s.length() != 0
				&& s.toString().matches("[\u4E00-\u9FA5\\w]+")) {
			// An unchanged name turns the button into Cancel; a changed valid name turns it into
			// Save.
			if (activity.currentName.equals(activity.nameEdit.getText().toString()))
				activity.confirmButton.setText(R.string.cancel_yj);
			else
				activity.confirmButton.setText(R.string.save);
			activity.nameInputLayout.setErrorEnabled(false);
			activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			// Invalid input gets an error naming a friend remark or a circle remark. In both cases
			// the error is then enabled and the button text greyed.
			if (activity.isFriend)
				activity.nameInputLayout.setError(String.format(activity.getString(R.string.please_input_right_markName),
						activity.getString(R.string.mark)));
			else
				activity.nameInputLayout.setError(String.format(activity.getString(R.string.please_input_right_markName),
						activity.getString(R.string.circle_mark))); activity.nameInputLayout.setErrorEnabled(true);
						activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.light_gray));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}


}
