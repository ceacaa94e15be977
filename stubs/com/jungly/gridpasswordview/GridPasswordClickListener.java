// Stand-in for GridPasswordView (Jungly/GridPasswordView PIN entry widget, not served by any registry):
// a tap on the boxes focuses the hidden EditText and opens the keyboard.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GridPasswordClickListener implements View.OnClickListener {

    final GridPasswordView view;

    GridPasswordClickListener(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.input.requestFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view.input, InputMethodManager.SHOW_IMPLICIT);
    }
}
