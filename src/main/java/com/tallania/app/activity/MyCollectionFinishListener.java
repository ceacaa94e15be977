/*
 * Closes MyCollectionActivity when the attached view is clicked, by calling finish on that
 * activity instance.
 */
package com.tallania.app.activity;

import android.view.View;

class MyCollectionFinishListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    MyCollectionFinishListener( MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        activity.finish();
    }

}
