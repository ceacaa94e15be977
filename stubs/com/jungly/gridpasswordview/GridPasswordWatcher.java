// Stand-in for GridPasswordView (Jungly/GridPasswordView PIN entry widget, not served by any registry):
// mirrors the hidden EditText into the boxes and tells the listener.
package com.jungly.gridpasswordview;

import android.text.Editable;
import android.text.TextWatcher;

class GridPasswordWatcher implements TextWatcher {

    final GridPasswordView view;

    GridPasswordWatcher(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        view.showPassword(password);
        if (view.listener != null) {
            view.listener.onTextChanged(password);
            if (password.length() == GridPasswordView.PASSWORD_LENGTH) {
                view.listener.onInputFinish(password);
            }
        }
    }
}
