/*
 * Back button handler for the problem bag screen; it finishes the activity.
 */
package com.tallania.app.activity;

import android.view.View;

class ProblemBagBackListener implements View.OnClickListener {
    final ProblemBagActivity activity;

    ProblemBagBackListener(ProblemBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
