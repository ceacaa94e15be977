/*
 * Submit handler that returns RESULT_OK with the addSupport flag, and also the isCancel flag when
 * isCollection is set, then closes the screen.
 */
package com.tallania.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResourcePreviewSubmitListener implements View.OnClickListener {
    final ResourcePreviewActivity activity;

    ResourcePreviewSubmitListener(ResourcePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("addSupport", activity.addSupport);
        if (activity.isCollection) {
            intent.putExtra("isCancel", activity.isCancel);
        }

        // setResult is called before finish so that the caller receives the result intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
