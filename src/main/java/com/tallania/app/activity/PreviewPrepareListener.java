/*
 * Animator callbacks that set the preview's toggleState to 2 and show the status bar when the
 * animation starts, then set toggleState to 1 when it ends.
 */
package com.tallania.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PreviewPrepareListener extends AnimatorListenerAdapter {
    final PreviewActivity activity;

    PreviewPrepareListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.toggleState = 2;
        activity.showStatusBarView();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.toggleState = 1;
    }
}
