/*
 * Closes MyMoneyActivity when the attached view is clicked, by calling finish on it.
 */
package com.tallania.app.activity;

import android.view.View;

class MyMoneyFinishListener implements View.OnClickListener {
    final MyMoneyActivity activity;

    MyMoneyFinishListener( MyMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        activity.finish();
    }

}
