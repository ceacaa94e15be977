/*
 * Keeps the search hints in step with the input. Any non-empty text shows searchInfoLayout and
 * puts the typed text into the person and circle tips; clearing the input hides them.
 */
package com.tallania.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tallania.app.R;

class CircelAddNewTextWatcher implements TextWatcher {

    final CircelAddNewFragment fragment;

    CircelAddNewTextWatcher(CircelAddNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            fragment.searchInfoLayout.setVisibility(View.VISIBLE);
            // Each string resource takes the typed text as its format argument; typing "abc" puts
            // "abc" in the placeholder.
            fragment.personTipView.setText(String.format(fragment.getResString(R.string.serachPerson), s.toString()));
            fragment.circleTipView.setText(String.format(fragment.getResString(R.string.serachCircle), s.toString()));
        } else {
            // GONE rather than INVISIBLE, so the hidden block takes up no space.
            fragment.searchInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
